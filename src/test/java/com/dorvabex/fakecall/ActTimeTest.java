/*
 * Robolectric tests for Act_time, the delay setup screen. Choosing rb2 and saving must schedule an
 * RTC_WAKEUP alarm about ten seconds ahead. Its PendingIntent must start CallService with a "time"
 * extra of 10, and a confirmation toast must appear. With the static Act_time.time reset to zero,
 * save schedules nothing. Picking 1:30 in the custom time dialog must set time to 5400 seconds.
 */
package com.dorvabex.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActTimeTest {

    /**
     * Shadow of the activity's AlarmManager, used to read the alarms that save schedules.
     */
    private static ShadowAlarmManager alarms(Act_time activity) {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void tenSecondsThenSaveSchedulesTheCallService() {
        Act_time activity = Robolectric.buildActivity(Act_time.class).setup().get();
        activity.findViewById(R.id.rb2).performClick();
        View save = activity.findViewById(R.id.save3);
        assertEquals(View.VISIBLE, save.getVisibility());
        long before = System.currentTimeMillis();
        save.performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms(activity).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Allows two seconds of slack between reading the clock here and the activity computing
        // its trigger time.
        assertTrue(Math.abs(alarm.triggerAtTime - before - 10000) < 2000);
        // isService confirms that the PendingIntent was built to start a service, not an activity
        // or a broadcast.
        assertTrue(shadowOf(alarm.operation).isService());
        assertEquals(CallService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(10, shadowOf(alarm.operation).getSavedIntent().getIntExtra("time", 0));
        assertEquals("You will receive a call in 10 secs", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithNoDelaySchedulesNothing() {
        // time is static, so it is reset before the activity is built. A value left over from
        // another test would otherwise make save schedule an alarm.
        Act_time.time = 0;
        Act_time activity = Robolectric.buildActivity(Act_time.class).setup().get();
        activity.findViewById(R.id.save3).performClick();
        assertNull(alarms(activity).getNextScheduledAlarm());
    }

    @Test
    public void pickedHoursAndMinutesBecomeSeconds() {
        Act_time activity = Robolectric.buildActivity(Act_time.class).setup().get();
        activity.findViewById(R.id.rb6).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(1, 30);
        // Pressing the positive button runs the dialog's time-set callback with the hour and
        // minute just set.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        // 1 hour and 30 minutes gives 1×3600 + 30×60 = 5400 seconds.
        assertEquals(5400, Act_time.time);
        // with an interval of one minute every minute stays as picked
        assertEquals(37, Act_time.CustomTimePickerDialog.getRoundedMinute(37));
    }
}
