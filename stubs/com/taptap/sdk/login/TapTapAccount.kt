// Stand-in for the TapTap sign-in service's account, which can't be had here.
package com.taptap.sdk.login

class TapTapAccount(val accessToken: AccessToken)

class AccessToken(val kid: String, val macKey: String)
