/*
 * Robolectric test for the start screen. Each of the two banner containers must hold an AdView as
 * its first child. The two image buttons must start Act_time and Act_image respectively. The
 * clicks are checked in order, because getNextStartedActivity takes started intents one at a time.
 */
package com.dorvabex.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startScreenShowsBannersAndOpensBothSetups() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((ViewGroup) activity.findViewById(R.id.mainLayout1)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) activity.findViewById(R.id.mainLayout2)).getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.imageButton1).performClick();
        assertEquals(Act_time.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.imageButton2).performClick();
        assertEquals(Act_image.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
