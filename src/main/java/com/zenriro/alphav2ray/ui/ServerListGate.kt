/*
 * Gates the server list load on a version answer from the server. run rejects a failed or
 * malformed answer, and sends the user to the store page when the answer is "Deny" or a number
 * above 37. Otherwise it starts ServerFilesLoader on an IO coroutine in the activity's lifecycle
 * scope. The dialog is cancelled on every path except the load, where the loaders take it over.
 */
package com.zenriro.alphav2ray.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import es.dmoral.toasty.Toasty

/**
 * json is the version response. Null or empty means the request failed, and the list load stops;
 * so does a short answer that is neither "Deny" nor a whole number (blanks aside).
 */
internal class ServerListGate(
    private val json: String?,
    private val showFailure: Boolean,
    private val activity: MainActivity,
    private val dialog: Dialog,
    private val baseUrl: String,
) {

    fun run() {
        // Example: "30" passes, " 30 " passes after trim, and "abc" fails; any answer over 20
        // characters passes without this check.
        if (json == null || json.isEmpty() || (json.length <= 20 && json != "Deny" && json.trim().toIntOrNull() == null)) {
            if (showFailure) {
                Toasty.error(
                    activity,
                    "Server List Loading Failed",
                    Toast.LENGTH_SHORT,
                    true
                ).show()
            }
            dialog.cancel()
            return
        }
        var latestVersion: String = json
        // Responses longer than 20 characters are treated as version "22"
        if (latestVersion.length > 20) {
            // A long body is therefore never parsed as a number; "22" is at or below 37, so it
            // leads to the load.
            latestVersion = "22"
        }
        try {
            if (latestVersion == "Deny") {
                dialog.cancel()
                Toasty.info(
                    activity,
                    "Please Update Your App to Latest Version",
                    Toast.LENGTH_SHORT,
                    true
                ).show()
                try {
                    // The market scheme opens a store app; if no activity handles it, the web
                    // store page is opened instead.
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.packageName)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + activity.packageName
                            )
                        )
                    )
                }
                return
            }
        } catch (ie: Exception) {
        }
        // Only a whole number reaches this check: "Deny" returned above, and other short
        // non-numbers were rejected at the start. Example: "37" loads the list, while "38" prompts
        // an update to version 38.
        if (latestVersion.trim().toInt() <= 37) {
            // One counter serves the whole load; each ServerParser whose file does not parse
            // increments it.
            val failCount = Ref.IntRef()
            activity.lifecycleScope.launch(Dispatchers.IO) {
                ServerFilesLoader(
                    baseUrl = baseUrl,
                    dialog = dialog,
                    activity = activity,
                    failCount = failCount,
                    showFailure = showFailure
                ).run(this)
            }
        } else {
            Toasty.info(
                activity,
                "Please Update Your App to Version : $latestVersion",
                Toast.LENGTH_SHORT,
                true
            ).show()
            dialog.cancel()
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + activity.packageName
                        )
                    )
                )
            }
        }
    }
}
