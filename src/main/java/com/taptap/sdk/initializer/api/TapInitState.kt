/*
 * Models initialization as one of four states, where only Failed carries data: an error code and
 * message.
 */
package com.taptap.sdk.initializer.api

/** TapSDK 初始化状态。 */
sealed class TapInitState {
    object Idle : TapInitState()
    object InProgress : TapInitState()
    object Success : TapInitState()
    data class Failed(val errorCode: Int, val errorMsg: String) : TapInitState()
}
