/*
 * Robolectric tests for the caller setup screen, reached the way a user gets there: through the
 * start screen's second image button. One test fills both fields, feeds a 30×20 PNG through a
 * simulated gallery result and saves. It then opens the call screen and checks the name, the
 * number with a "+ " prefix and the photo's size. The other test checks that a missing name keeps
 * the screen open, stores no phone and shows the prompt toast.
 */
package com.dorvabex.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ActImageTest {

    /**
     * Builds Act_image from the intent the start screen actually started, so this helper also
     * fails if that button stops launching this screen.
     */
    private static Act_image openFromStartScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imageButton2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Act_image.class, intent).setup().get();
    }

    @Test
    public void savedCallerIsWhoTheCallScreenShows() {
        Act_image activity = openFromStartScreen();
        ((EditText) activity.findViewById(R.id.name)).setText("Anna");
        ((EditText) activity.findViewById(R.id.number)).setText("30 555123");

        activity.findViewById(R.id.img).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A PNG of known size lets the photo on the call screen be recognised by its width of 30
        // and height of 20 alone.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Registering the stream makes the content resolver return these bytes when the activity
        // opens the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the URI as if the gallery had returned it, which runs the
        // activity's decode step.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        activity.findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());

        // The call screen runs in the same application, so it reads what save has just written to
        // preferences.
        CallingAct call = CallingActTest.openCall().get();
        assertEquals("Anna", ((TextView) call.findViewById(R.id.textforname123)).getText().toString());
        // The number was typed as "30 555123". The "+ " in front comes from the call screen's
        // display.
        assertEquals("+ 30 555123", ((TextView) call.findViewById(R.id.textfornumber123)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) call.findViewById(R.id.imgforcontact)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }

    @Test
    public void emptyNameStoresNothing() {
        Act_image activity = openFromStartScreen();
        ((EditText) activity.findViewById(R.id.number)).setText("30 555123");
        activity.findViewById(R.id.save).performClick();
        // The save handler returns before finish, so isFinishing stays false.
        assertFalse(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("clock_position", 0).contains("phone"));
        assertEquals("Enter the caller's name and number", ShadowToast.getTextOfLatestToast());
    }
}
