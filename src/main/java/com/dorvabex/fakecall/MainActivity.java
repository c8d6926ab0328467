/*
 * The start screen, with two banner ads and two buttons: one opens Act_time to schedule a call by
 * delay, the other opens Act_image. An interstitial is requested and shown, if one is already
 * loaded, when the activity restarts or the back button is pressed.
 */
package com.dorvabex.fakecall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity  {

    public Button timeButton, imageButton;
    AdRequest adRequest1;
    InterstitialAd interstitialAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.timeorimage);

        // The interstitial and its request are created once and reused by loadAds; unlike
        // Act_time, onCreate never calls loadAds.
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId(Global.interid);
        adRequest1 = new AdRequest.Builder().build();


        // Each banner gets its own AdView and request and is added full width into its own slot,
        // mainLayout1 or mainLayout2.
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

        timeButton = findViewById(R.id.imageButton1);
        imageButton = findViewById(R.id.imageButton2);
        timeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(MainActivity.this, Act_time.class);
                startActivity(i);
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(MainActivity.this, Act_image.class);
                startActivity(i);
            }
        });
    }

    /**
     * Starts a new load and shows the interstitial only if an earlier load has already completed,
     * so it may show nothing.
     */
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

    @Override
    public void onBackPressed() {
        // The back press has already begun closing this activity when the interstitial is
        // requested.
        super.onBackPressed();
        loadAds();
    }


}
