/*
 * Wraps a TapTap account and exposes two fields of its access token, returning an empty string
 * when the account is null.
 */
package com.fendatro.tabtab.projo;

import com.taptap.sdk.login.TapTapAccount;

public class TabTabResp {
    private TapTapAccount tapTapAccount;

    public TabTabResp(TapTapAccount tapTapAccount) {
        this.tapTapAccount = tapTapAccount;
    }

    public String getKid() {
        return tapTapAccount == null ? "" :tapTapAccount.getAccessToken().getKid();
    }

    public String getMacKey() {
        return tapTapAccount == null ? "" :tapTapAccount.getAccessToken().getMacKey();
    }
}
