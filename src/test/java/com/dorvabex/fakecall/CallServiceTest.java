/*
 * Robolectric tests for CallService. Started with a "time" extra of 10, the service must launch
 * CallingAct. Started with an empty intent, it must launch nothing. Each test creates and starts
 * the service, idles the main looper, then asks the application which activity was started.
 */
package com.dorvabex.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {

    private Intent startService(Intent intent) {
        Robolectric.buildService(CallService.class, intent).create().startCommand(0, 1);
        // Moves the main looper's clock on by one second, so work posted within that span runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Application app = RuntimeEnvironment.getApplication();
        // Gives null when no activity was started, which the second test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startsTheCallScreenWhenItsCountdownEnds() {
        Application app = RuntimeEnvironment.getApplication();
        Intent call = startService(new Intent(app, CallService.class).putExtra("time", 10));
        assertEquals(CallingAct.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void startedWithoutExtrasStartsNothing() {
        assertNull(startService(new Intent()));
    }
}
