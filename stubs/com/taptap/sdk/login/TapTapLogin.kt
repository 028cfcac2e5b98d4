// Stand-in for the TapTap sign-in service, which can't be had here: each login issues a new account,
// and a login from an activity that is finishing fails.
package com.taptap.sdk.login

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import java.util.UUID

object TapTapLogin {
    @JvmStatic
    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        if (activity.isFinishing) {
            callback.onFail(TapTapException("activity is finishing"))
            return
        }
        // No screen opens and no cancel comes, unlike TapTap's sign-in.
        callback.onSuccess(TapTapAccount(AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString())))
    }
}
