/*
 * Waits with a CountDownTimer and then opens the full-screen ringing activity. The "time" extra
 * that Act_time's alarm sends is given to the timer as its length in milliseconds, with a tick
 * every 1000 ms. When the timer finishes it starts CallingAct, and the service then stops itself.
 */
package com.dorvabex.fakecall;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

public class CallService extends Service {
    private String names;

    static final String MY_ACTION = "MY_ACTION";

    int time, startTime;

    final int interval = 1000;
    int sec = 0;

    private CountDownTimer countDownTimer;

    @SuppressWarnings("deprecation")
    private void showCallScreen() {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context;
        // NO_HISTORY keeps the call screen out of the back stack once it is left.
        Intent callActivity = new Intent(getApplicationContext(), CallingAct.class);
        callActivity.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(callActivity);
    }

    KeyguardManager.KeyguardLock kl;

    @SuppressWarnings("deprecation")
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and only runs through start requests.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // If the intent or its extras are missing, the exception is swallowed, no timer starts and
        // no call screen appears.
        try {
            time = intent.getExtras().getInt("time");

            startTime = time;

            countDownTimer = new MyCountDownTimer(startTime, interval);
            countDownTimer.start();
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(int startTime, int interval) {
            super(startTime, interval);
        }

        @SuppressWarnings("deprecation")
		@Override
        public void onFinish() {
            // The call screen opens before the service stops itself.
            showCallScreen();
            cancel();
            stopSelf();

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }

}
