/*
 * The stats JSON carries latest_version, ok_version and notify_id. A latest_version above 37
 * always shows a toast, but only an ok_version above 37 also opens the store and stops. Otherwise,
 * on a run that is not the first start, a changed notify_id fetches the notice and records the new
 * id. An unchanged notify_id gives a coin-flip chance of an ad two seconds later.
 */
package com.zenriro.alphav2ray.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.Toast
import org.json.JSONObject
import java.util.Random
import unnamed.AppPreferences.INSTANCE as AppPreferences
import es.dmoral.toasty.Toasty

/**
 * Reads the stats JSON and decides between an update prompt and the notice check. It shows a
 * toast and starts activities, so it must run on the main thread.
 */
internal class VersionCheck(
    private val statsJson: String,
    private val activity: MainActivity,
    private val notifyId: String,
) {

    fun run() {
        try {
            val obj = JSONObject(statsJson)
            // Example: latest 40 with ok 35 shows the toast and goes on to the notice check, while
            // latest 40 with ok 38 opens the store and returns.
            if (obj.getInt("latest_version") > 37) {
                Toasty.info(
                    activity,
                    "Please Update Your App to Latest Version",
                    Toast.LENGTH_SHORT,
                    true
                ).show()
                if (obj.getInt("ok_version") > 37) {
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
                    return
                }
            }
            // The result is compared with false, so a null result skips the notice and ad step
            // just as true does.
            if (AppPreferences.isFirstStart() == false) {
                if (notifyId != obj.getString("notify_id")) {
                    activity.fetchNotice()
                    activity.sharedPrefs.edit()
                        .putString("NOTIFY", obj.getString("notify_id")).apply()
                } else if (Random().nextBoolean()) {
                    Handler().postDelayed({ onDelayedShowAd(activity) }, 2000)
                }
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    private fun onDelayedShowAd(activity: MainActivity) {
        activity.maybeShowAd(false)
    }
}
