// Stand-in for the store's update service, which can't be had here: a dialog offering the update.
package com.taptap.sdk.update

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

object TapTapUpdate {
    @JvmStatic
    fun updateGame(activity: Activity, callback: TapTapUpdateCallback) {
        AlertDialog.Builder(activity)
            .setTitle("Update")
            .setMessage("A new version of ${activity.packageName} is available.")
            .setNegativeButton("Cancel") { _, _ -> callback.onCancel() }
            .setPositiveButton("Update") { _, _ ->
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
                )
            }
            .show()
    }
}
