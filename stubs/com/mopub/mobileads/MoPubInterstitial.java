package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad network's full-screen interstitial, which can't be had here: it logs what it
 * is asked and shows no ad.
 */
public class MoPubInterstitial {
    private static final String TAG = "MoPubInterstitial";

    public MoPubInterstitial(Activity activity, String adUnitId) {
        Log.i(TAG, "created for " + adUnitId);
    }

    public void load() {
        Log.i(TAG, "load");
    }

    public void show() {
        Log.i(TAG, "show");
    }
}
