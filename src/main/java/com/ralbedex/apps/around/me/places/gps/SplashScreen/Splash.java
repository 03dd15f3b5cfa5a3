package com.ralbedex.apps.around.me.places.gps.SplashScreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralbedex.apps.around.me.places.gps.GridandList.Gridviewlayout;
import com.ralbedex.apps.around.me.places.gps.R;

/**
 * Splash
 * Shows an interstitial ad after a delay, then opens the grid screen
 */
public class Splash extends AppCompatActivity {
    InterstitialAd mInterstitialAd ;

    /**
     * Milliseconds. The ad gets 5 seconds to load before the grid opens without it.
     */
    private  static int TIME_OUT = 5000 ;
    private SharedPreferences sharedPref;
    String startingcheck;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        mInterstitialAd= new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        requestNewInterstitial();
        // Runs once after TIME_OUT unless the splash is destroyed first. A loaded ad hands
        // navigation to onAdClosed, so the grid opens once either way.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                else
                {
                    startActivity(new Intent(Splash.this,Gridviewlayout.class));
                    // Removes the splash so Back does not return to it.
                    finish();

                }
            }
        }, TIME_OUT);
        // The runnable cannot run before onCreate returns, so this listener is always in place
        // before show() is called.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                startActivity(new Intent(Splash.this,Gridviewlayout.class));
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


}
