package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad network's banner view, which can't be had here: a plain view that logs what
 * it is asked and shows no ad.
 */
public class MoPubView extends View {
    private static final String TAG = "MoPubView";

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(TAG, "setAdUnitId " + adUnitId);
    }

    public void loadAd() {
        Log.i(TAG, "loadAd");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
