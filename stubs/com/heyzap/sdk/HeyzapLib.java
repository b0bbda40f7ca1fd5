package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the online score service, which can't be had here: it logs the scores it is handed
 * and the leaderboard it is asked for, and keeps nothing.
 */
public class HeyzapLib {
    private static final String TAG = "HeyzapLib";

    public static void submitScore(Context context, int score) {
        Log.i(TAG, "submitScore " + score);
    }

    public static void showLeaderboards(Context context) {
        Log.i(TAG, "showLeaderboards");
    }
}
