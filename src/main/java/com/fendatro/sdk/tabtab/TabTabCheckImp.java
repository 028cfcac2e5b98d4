/*
 * Static entry points that forward initialisation, login, update prompts and review requests to
 * the shared TabTabApi singleton. init must run first: it adapts the caller's callback into a
 * TabTabApiCallback and swallows any Throwable. login, update and openReview only look up the
 * singleton, and they log and return without acting while it is still null.
 */
package com.fendatro.sdk.tabtab;

import android.app.Activity;
import android.util.Log;

import com.fendatro.tabtab.TabTabApi;
import com.fendatro.tabtab.TabTabApiCallback;
import com.fendatro.tabtab.projo.TabTabResp;

public class TabTabCheckImp {
    private static final String TAG = "fendatro";

    /**
     * Synchronized so concurrent callers cannot race inside initialize; once an instance exists,
     * initialize ignores later calls, so their callbacks are never registered.
     */
    public static synchronized void init(Activity context, String your_client_id,
                                         String your_client_token, TabTabCheckUtil.TabTabApiCallback callback) {
        try {
            TabTabApi.initialize(context, your_client_id, your_client_token, new TabTabApiCallback() {
                @Override
                public void onLoginSuccess(TabTabResp resp) {
                    callback.onLoginSuccess(resp);
                }

                @Override
                public void onLoginFail() {
                    callback.onLoginFail();
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "taptap init fail", e);
        }
    }

    public static void login(Activity context) {
        TabTabApi api = TabTabApi.getInstance();
        // Null means init never ran or its construction threw.
        if (api == null) {
            Log.e(TAG, "taptap login skipped: sdk not initialized");
            return;
        }
        api.login(context);
    }

    public static void update(Activity context) {
        TabTabApi api = TabTabApi.getInstance();
        if (api == null) {
            Log.e(TAG, "taptap update skipped: sdk not initialized");
            return;
        }
        api.update(context);
    }

    public static void openReview() {
        TabTabApi api = TabTabApi.getInstance();
        if (api == null) {
            Log.e(TAG, "taptap review skipped: sdk not initialized");
            return;
        }
        api.openReview();
    }
}
