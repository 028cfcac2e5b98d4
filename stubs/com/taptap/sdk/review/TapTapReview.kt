// Stand-in for the store's review page, which can't be had here: opens it with an ACTION_VIEW intent.
package com.taptap.sdk.review

import android.content.Intent
import android.net.Uri
import com.taptap.sdk.kit.internal.TapTapKit

object TapTapReview {
    @JvmStatic
    fun openReview() {
        val context = TapTapKit.context ?: return
        val clientId = TapTapKit.options?.clientId ?: return
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://review?client_id=$clientId"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
