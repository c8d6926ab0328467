/*
 * Shows the fake incoming-call screen, even over the lock screen. It wakes the device, starts the
 * default ringtone and vibration, and fills in the caller's photo, name and number from the
 * "clock_position" preferences. Accept swaps the ringing layout for the in-call layout and starts
 * a call timer. Either decline button stops the sound and closes the activity. onDestroy releases
 * the player, the vibration, the wake lock and the keyguard lock that onCreate acquired.
 */
package com.dorvabex.fakecall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("Wakelock")
public class CallingAct extends Activity {
    MediaPlayer player;

    Vibrator vibrate;

    PowerManager.WakeLock wakeLock;
    PowerManager powerManager;
    KeyguardManager keyguardManager;
    KeyguardManager.KeyguardLock keyguardLock;
    RelativeLayout ringingLayout, inCallLayout;

    SharedPreferences sp_clock;

    Chronometer chronometer;
    ImageView imageforcontact;

    Button decline;
    Button accept;
    Context contex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("INFO");
        // The wake lock and keyguard lock are taken before any layout is set, so the screen turns
        // on and unlocks as the activity appears.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "INFO");
        wakeLock.acquire();
        keyguardLock.disableKeyguard();
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.recivingimage);

        getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);


        call();
        // Stored values are used when present; otherwise fixed defaults are shown.
        sp_clock = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);
        chronometer = findViewById(R.id.chronometer);
        // The timer's base is the moment onCreate runs, so the count shown after Accept starts
        // from there.
        chronometer.setBase(SystemClock.elapsedRealtime());

        imageforcontact = findViewById(R.id.imgforcontact);
        // The default photo is the "unknown" drawable, cut to a circle and encoded to a string, so
        // the stored and default cases both decode through StringToBitMap; the default is built
        // even when a stored photo exists.
        imageforcontact.setImageBitmap(Global.StringToBitMap
                (sp_clock.getString("my_photo", Global.BitMapToString
                        (getRoundedShape
                                (BitmapFactory.decodeResource(getResources(),
                                        R.drawable.unknown))))));
        TextView name = findViewById(R.id.textforname123);
        TextView phone = findViewById(R.id.textfornumber123);
        String n = sp_clock.getString("name", "Fake Name");
        String p = sp_clock.getString("phone", "49 1234567890");
        name.setText(n);
        phone.setText("+ " + p);
        Button decliButton = findViewById(R.id.decline);
        Button decliButton1 = findViewById(R.id.decline1);

        Button accButton = findViewById(R.id.accept);
        ringingLayout = findViewById(R.id.rl3);
        inCallLayout = findViewById(R.id.rl4);
        accButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Accept only silences the ring and switches layouts; the activity stays open
                // until a decline button closes it.
                player.stop();
                vibrate.cancel();
                chronometer.start();

                ringingLayout.setVisibility(View.GONE);
                inCallLayout.setVisibility(View.VISIBLE);

            }
        });
        decliButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                chronometer.stop();
                player.stop();
                vibrate.cancel();
                finish();
            }

        });
        // The second decline button does exactly what the first does.
        decliButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                chronometer.stop();
                player.stop();
                vibrate.cancel();
                finish();
            }

        });

    }

    private void call() {
        // The default ringtone loops until a button or onDestroy stops it.
        player = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
        player.start();
        player.setLooping(true);

        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Pattern: wait 0 ms, vibrate 200 ms, pause 500 ms; repeat index 0 loops it until
        // cancel(), and it takes over from the 30-second vibration started just before.
        long[] pattern = {0, 200, 500};
        vibrate.vibrate(30000);
        vibrate.vibrate(pattern, 0);
    }

    /**
     * Draws the source image stretched over a bitmap half the screen's width and height, clipped
     * to a centred circle whose radius is half the smaller side. Example: a 1080x1920 screen gives
     * a 540x960 bitmap with a circle centred at (269.5, 479.5) and radius 270. Any exception is
     * swallowed, so the caller may get null or a bitmap that was only partly drawn.
     */
    public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
        Bitmap targetBitmap = null;
        try {
            int targetWidth = (getResources().getDisplayMetrics().widthPixels / 2);
            int targetHeight = (getResources().getDisplayMetrics().heightPixels / 2);
            targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBitmap);
            Path path = new Path();
            path.addCircle(((float) targetWidth - 1) / 2,
                    ((float) targetHeight - 1) / 2,
                    (Math.min((float) targetWidth, (float) targetHeight) / 2),
                    Path.Direction.CCW);
            canvas.clipPath(path);
            canvas.drawBitmap(scaleBitmapImage,
                    new Rect(0, 0, scaleBitmapImage.getWidth(), scaleBitmapImage
                            .getHeight()), new Rect(0, 0, targetWidth,
                    targetHeight), null);
        } catch (Exception e) {
        }
        return targetBitmap;
    }

    @Override
    public void onBackPressed() {
        // Don't allow back to dismiss.
        return;
    }

    @Override
    protected void onDestroy() {
        // Stops ringing and vibration, frees the player and wake lock and re-enables the keyguard,
        // also when the activity goes away without a button press.
        super.onDestroy();
        player.stop();
        player.release();
        vibrate.cancel();
        wakeLock.release();
        keyguardLock.reenableKeyguard();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
