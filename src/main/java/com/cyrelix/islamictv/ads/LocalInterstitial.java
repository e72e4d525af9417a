/*
 * Holds one shared interstitial ad and, on each show request, displays it if loaded or else starts
 * a load so a later call can show it.
 */
package com.cyrelix.islamictv.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's one interstitial ad: shown when loaded, otherwise requested.
 */
public class LocalInterstitial {
    private static LocalInterstitial instance;
    private final InterstitialAd interstitialAd;

    private LocalInterstitial(Activity activity) {
        // Uses the application context so the shared instance does not keep the first activity
        // alive.
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId(AdConstant.AdMOB_INTERSTITIAL_ID);
    }

    /**
     * Only the first caller's activity is used; later arguments are ignored.
     */
    public static LocalInterstitial getInstance(Activity activity) {
        if (instance == null) {
            instance = new LocalInterstitial(activity);
        }
        return instance;
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // The first call therefore shows nothing and only requests an ad.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
