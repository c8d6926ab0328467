/*
 * Lets the user pick a delay for a fake incoming call and schedules it with the system alarm
 * service. The preset buttons, or the hours-and-minutes dialog, write the delay in seconds into
 * the static field time. The Save button then reads time, hands it to CallService in an Intent
 * extra and sets a wake-up alarm at now plus that many seconds. Banner ads go into two layout
 * slots in onCreate, and loadAds tries to show an interstitial after several user actions.
 */
package com.dorvabex.fakecall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.util.Calendar;

@SuppressLint({"UseValueOf", "ShowToast"})
public class Act_time extends Activity implements View.OnClickListener {
    // Delay in seconds, shared by every instance because it is static; it stays 0 until a button
    // or the picker sets it, and Save does nothing while it is 0.
    public static int time;
    static String s;
    public static String num;
    public static String names;

    CheckBox checkbox;
    Button save;
    private Button sec5;
    private Button sec10;
    private Button min1;

    private Button addtime;
    private Animation tapBlink;


    RadioButton rv;

    EditText number, name;
    ImageView img;
    InputStream inputStream;
    private final int PICK = 1;
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    private int time5 = 5;
    private int time10 = 10;
    private int time60 = 60;
    final Context context = this;
    PendingIntent pendingIntentcall;

    AdRequest adRequest1;
    InterstitialAd interstitialAds;

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timeset);

        // The interstitial and its request are built once here and reused by every loadAds call.
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(Global.interid);
        adRequest1 = new AdRequest.Builder().build();


        // Both banners are built the same way: a new AdView sized BANNER is added full width and
        // wrap-content into its own slot (mainLayout1, then mainLayout2) and loaded with its own
        // request.
        AdView mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(Global.bannerid1);
        mAdView.setAdSize(AdSize.BANNER);
        RelativeLayout mainLayout = findViewById(R.id.mainLayout1);
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.addView(mAdView, adParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView1 = new AdView(getApplicationContext());
        mAdView1.setAdUnitId(Global.bannerid2);
        mAdView1.setAdSize(AdSize.BANNER);
        RelativeLayout mainLayout1 = findViewById(R.id.mainLayout2);
        RelativeLayout.LayoutParams adParams1 =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainLayout1.addView(mAdView1, adParams1);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest2);

        loadAds();

        save = findViewById(R.id.save3);
        sec5 = findViewById(R.id.rb1);
        sec5.setOnClickListener(this);
        sec10 = findViewById(R.id.rb2);
        sec10.setOnClickListener(this);
        min1 = findViewById(R.id.rb3);
        min1.setOnClickListener(this);
        addtime = findViewById(R.id.rb6);
        addtime.setOnClickListener(this);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
	// A delay of 0 only logs, so no alarm is set until a delay has been chosen.
	if (time==0){
		Log.v(String.valueOf(time), "df");
	}else{
            Intent myIntent = new Intent(
                    getApplicationContext(), CallService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("time", time);
            Log.d("time", "" + time);
            myIntent.putExtras(bundle);
            // A request code taken from the clock makes each Save produce a separate
            // PendingIntent, so a later Save does not replace an alarm already pending.
            int requestCode = (int) System.currentTimeMillis();
            pendingIntentcall = PendingIntent.getService(getApplicationContext(),
                    requestCode, myIntent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Example: with time = 10, the alarm fires 10 seconds after the press; RTC_WAKEUP
            // wakes the device for it.
            calendar.add(Calendar.SECOND, time);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    pendingIntentcall);
            Toast.makeText(getApplicationContext(),
                    "You will receive a call in " + time + " secs",
                    Toast.LENGTH_SHORT).show();

            loadAds();
	}

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each preset copies its fixed value into time and shows the Save button: 5, 10 or 60
        // seconds.
        if (v == sec5) {
            save.setVisibility(View.VISIBLE);
            time = time5;
            loadAds();
        } else if (v == sec10) {
            save.setVisibility(View.VISIBLE);
            time = time10;
            loadAds();
        } else if (v == min1) {
            save.setVisibility(View.VISIBLE);
            time = time60;
            loadAds();
        } else if (v == addtime) {
            Toast.makeText(getApplicationContext(), "Press Two Time To Open Dialog", Toast.LENGTH_LONG).show();
            save.setVisibility(View.VISIBLE);
            // The dialog opens on the current hour from Calendar.HOUR (0 to 11) and the current
            // minute plus TIME_PICKER_INTERVAL, passed through getRoundedMinute, in 24-hour mode.
            final TimePickerDialog timePickerDialog = new CustomTimePickerDialog(this,
                    timeSetListener, Calendar.getInstance()
                    .get(Calendar.HOUR), CustomTimePickerDialog.getRoundedMinute((Calendar.getInstance()
                    .get(Calendar.MINUTE)) + CustomTimePickerDialog.TIME_PICKER_INTERVAL), true);
            timePickerDialog.setTitle("Set hours and minutes");
            timePickerDialog.show();
        }
    }

    // The picker's clock value is read as a duration, not a time of day; hours run 0 to 23, so the
    // largest delay is 23 * 3600 + 59 * 60 = 86340 seconds, and the value replaces any preset
    // chosen earlier.
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view,
                              int hourOfDay, int minute) {
            // the picked hours and minutes become the delay in seconds
            // Example: 1 hour 30 minutes gives 3600 + 1800 = 5400 seconds.
            time = hourOfDay * 60 * 60 + minute * 60;
        }
    };


    static final int TIME_DIALOG_ID = 999;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        loadAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    // loadAd starts a new request in the background, so isLoaded reflects an earlier request that
    // has already finished; the first call usually shows nothing.
    public void loadAds() {
        interstitialAds.loadAd(adRequest1);
        if (interstitialAds.isLoaded()) {
            interstitialAds.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadAds();
    }

    /**
     * A time picker dialog that allows setting the interval in which values can be picked through the
     * user interface.
     */
    public static class CustomTimePickerDialog extends TimePickerDialog {

        /**
         * The interval in which the user can pick the time. This needs to divide 60 evenly.
         */
        public static final int TIME_PICKER_INTERVAL = 1;
        /**
         * Makes sure that the next onTimeChanged callback is ignored. Needed when we manually adjust the
         * time picker's value after a user selection.
         */
        private boolean mIgnoreEvent = false;

        /**
         * Creates a new time picker dialog.
         *
         * @param context      the parent context
         * @param callBack     the listener to call back to notify the set action
         * @param hourOfDay    the initially selected hour
         * @param minute       the initially selected minute
         * @param is24HourView whether this is a 24 hour view or AM/PM
         */
        public CustomTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
            super(context, callBack, hourOfDay, minute, is24HourView);
        }

        @Override
        public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
            super.onTimeChanged(timePicker, hourOfDay, minute);

            // setCurrentMinute below fires onTimeChanged again; the flag makes that nested call
            // skip rounding so it does not recurse.
            if (!mIgnoreEvent) {
                minute = getRoundedMinute(minute);
                mIgnoreEvent = true;
                timePicker.setCurrentMinute(minute);
                mIgnoreEvent = false;
            }
        }

        /**
         * Returns minute unchanged when it is already a multiple of TIME_PICKER_INTERVAL.
         * Otherwise it goes down to the multiple below, and moves up one interval only when minute
         * is exactly one past that multiple; a result of 60 wraps to 0. With the interval at 1,
         * every minute is a multiple, so 37 returns 37.
         */
        public static int getRoundedMinute(int minute) {
            if (minute % TIME_PICKER_INTERVAL != 0) {
                int minuteFloor = minute - (minute % TIME_PICKER_INTERVAL);
                minute = minuteFloor
                        + (minute == minuteFloor + 1 ? TIME_PICKER_INTERVAL
                        : 0);
                if (minute == 60)
                    minute = 0;
            }
            return minute;
        }
    }
}
