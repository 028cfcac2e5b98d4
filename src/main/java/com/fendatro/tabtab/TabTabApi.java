/*
 * Holds one process-wide TabTabApi, created by initialize; getInstance returns null until an
 * initialisation has succeeded.
 */
package com.fendatro.tabtab;

import android.app.Activity;
import android.util.Log;

public abstract class TabTabApi {
    private static final String TAG = "fendatro";
    private static TabTabApi instance;

    public static void initialize(Activity context, String your_client_id,
                                  String your_client_token, TabTabApiCallback callback) {
        // The first successful call wins, and later calls are no-ops even with different
        // credentials or a different callback.
        if (instance != null) {
            return;
        }
        try {
            instance = new TabTabApiImpl(context, your_client_id, your_client_token, callback);
        } catch (Throwable t) {
            Log.e(TAG, "TabTabApi.initialize failed, instance remains null", t);
        }
    }

    public static TabTabApi getInstance() {
        return instance;
    }

    public abstract void login(Activity context);

    public abstract void update(Activity context);

    public abstract void openReview();
}
