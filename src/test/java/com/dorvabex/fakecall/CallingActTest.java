/*
 * Robolectric tests for CallingAct, the incoming call screen. openCall is shared with
 * ActImageTest. It registers the default ringtone with ShadowMediaPlayer before building the
 * activity, so the screen's player has media to prepare. One test checks the default caller
 * details, that accept swaps layout rl3 for rl4, and that decline1 then finishes. The other checks
 * that the screen holds a wake lock and disables the keyguard while shown, and releases both once
 * destroyed after a decline.
 */
package com.dorvabex.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CallingActTest {

    /** Opens the call screen on a device whose default ringtone plays. */
    static ActivityController<CallingAct> openCall() {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the ringtone a 30000 ms duration and no preparation delay, so the shadow player
        // can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        return Robolectric.buildActivity(CallingAct.class).setup();
    }

    @Test
    public void showsTheDefaultCallerAndAnswers() {
        CallingAct activity = openCall().get();
        // Robolectric starts each test with empty preferences, so the default caller is what shows
        // here.
        assertEquals("Fake Name", ((TextView) activity.findViewById(R.id.textforname123)).getText().toString());
        assertEquals("+ 49 1234567890", ((TextView) activity.findViewById(R.id.textfornumber123)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgforcontact)).getDrawable()).getBitmap());

        activity.findViewById(R.id.accept).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl3).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl4).getVisibility());
        activity.findViewById(R.id.decline1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineEndsTheCallAndFreesScreenAndLock() {
        ActivityController<CallingAct> call = openCall();
        CallingAct activity = call.get();
        assertTrue(activity.wakeLock.isHeld());
        assertFalse(shadowOf(activity.keyguardLock).isEnabled());
        activity.findViewById(R.id.decline).performClick();
        assertTrue(activity.isFinishing());
        // Driving the lifecycle through to destroy runs the callbacks that release the wake lock
        // and re-enable the keyguard. Under Robolectric, finish alone does not run them.
        call.pause().stop().destroy();
        assertFalse(activity.wakeLock.isHeld());
        assertTrue(shadowOf(activity.keyguardLock).isEnabled());
    }
}
