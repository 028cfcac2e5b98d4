/*
 * Numbers init attempts and passes each outcome to every added callback. TapTapSdk.init takes a
 * session from beginSession, then reports its outcome with that number.
 */
package com.taptap.sdk.initializer

import com.taptap.sdk.initializer.api.SessionAwareTapInitCallback
import com.taptap.sdk.initializer.api.TapInitCallback
import com.taptap.sdk.initializer.api.TapInitState
import java.util.concurrent.CopyOnWriteArrayList

/** Each init attempt is a session; its outcome reaches every added callback. */
object TapTapSdkInitializer {
    @Volatile
    var currentSession = 0L
        private set
    /**
     * The list is copy-on-write, so adding a callback during the loop is allowed, and the loop
     * keeps seeing the earlier list.
     */
    val callbacks = CopyOnWriteArrayList<TapInitCallback>()

    @Synchronized
    fun beginSession(): Long {
        // The first session is 1.
        return ++currentSession
    }

    fun updateInitState(state: TapInitState, session: Long) {
        for (callback in callbacks) {
            // Session-aware callbacks take the earlier branches and hear only the session
            // versions. A state that is neither Success nor Failed reaches no callback.
            when {
                state is TapInitState.Success && callback is SessionAwareTapInitCallback ->
                    callback.onInitSuccess(session)
                state is TapInitState.Success -> callback.onInitSuccess()
                state is TapInitState.Failed && callback is SessionAwareTapInitCallback ->
                    callback.onInitFail(state.errorCode, state.errorMsg, session)
                state is TapInitState.Failed -> callback.onInitFail(state.errorCode, state.errorMsg)
            }
        }
    }
}
