package com.pontiflex.mobile.webview.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the offer network's factory, which can't be had here: its ad manager logs what it
 * is asked and shows no offers.
 */
public class AdManagerFactory {
    private static final String TAG = "AdManager";

    public static IAdManager createInstance(Application application) {
        return new IAdManager() {
            @Override
            public void startMultiOfferActivity() {
                Log.i(TAG, "startMultiOfferActivity");
            }
        };
    }
}
