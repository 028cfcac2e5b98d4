/*
 * Login outcome: success with a wrapped account, or failure.
 */
package com.fendatro.tabtab;

import com.fendatro.tabtab.projo.TabTabResp;

public interface TabTabApiCallback {
    void onLoginSuccess(TabTabResp resp);

    void onLoginFail();
}
