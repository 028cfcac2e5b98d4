/*
 * TapTap-backed TabTabApi: the constructor initialises the TapTap SDK with the client id and token
 * and keeps the callback that later receives each login result. Login cancel and failure both map
 * to onLoginFail. Update and review calls report nothing back through the callback.
 */
package com.fendatro.tabtab;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.core.TapTapLanguage;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.review.TapTapReview;
import com.taptap.sdk.update.TapTapUpdate;
import com.taptap.sdk.update.TapTapUpdateCallback;
import com.fendatro.tabtab.projo.TabTabResp;

public class TabTabApiImpl extends TabTabApi {
    /**
     * Set once in the constructor and used by every login attempt.
     */
    private TabTabApiCallback callback;

    TabTabApiImpl(Activity context, String your_client_id, String your_client_token,
                         TabTabApiCallback callback) {
        this.callback = callback;
        Log.i("fendatro", "taptap your_client_id = " + your_client_id);
        // TapTap 的初始化
        TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions(your_client_id,
                your_client_token,
                0,
                null,
                true,
                TapTapLanguage.AUTO,
                1);
        TapTapSdk.init(context, tapTapSdkOptions);
        Log.i("fendatro", "taptap init");
    }

    @Override
    public void login(Activity context) {
        Log.i("fendatro", "taptap login");
        // Requests only the public_profile scope; the result arrives asynchronously in one of the
        // three methods below.
        TapTapLogin.loginWithScopes(context, new String[]{
                "public_profile",
        }, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount tapTapAccount) {
                Log.i("fendatro", "taptap login success");
                // Wraps the account so callers read token fields through TabTabResp rather than
                // the TapTap type.
                callback.onLoginSuccess(new TabTabResp(tapTapAccount));
            }

            // Cancel and failure are logged and reported through the stored callback's onLoginFail.
            @Override
            public void onCancel() {
                Log.i("fendatro", "taptap login cancel");
                callback.onLoginFail();
            }

            @Override
            public void onFail(TapTapException e) {
                Log.i("fendatro", "taptap login error" + e.toString());
                callback.onLoginFail();
            }
        });
    }

    @Override
    public void update(Activity context) {
        // Only cancellation is handled, and it is just logged.
        TapTapUpdate.updateGame(context, new TapTapUpdateCallback() {
            @Override
            public void onCancel() {
                Log.i("fendatro", "taptap update cancel");

            }
        });
    }

    @Override
    public void openReview() {
        Log.i("fendatro", "taptap openReview");

        // Takes no Activity, unlike login and update.
        TapTapReview.openReview();
    }
}
