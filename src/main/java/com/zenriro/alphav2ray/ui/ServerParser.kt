/*
 * Turns one server type's JSON array into MyServer entries in AppPreferences, and for the trojan
 * type also closes the whole load. run replaces every stored server of its type with the parsed
 * ones and counts a parse failure in the shared failCount. The trojan instance then waits 1.5
 * seconds and reports success or failure. On success it picks a default server if none is set,
 * refreshes the main UI and, on first start, schedules the tutorial.
 */
package com.zenriro.alphav2ray.ui

import android.app.Dialog
import android.os.Handler
import android.widget.Toast
import com.zenriro.alphav2ray.dto.MyServer
import com.zenriro.alphav2ray.util.Utils
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import unnamed.AppPreferences.INSTANCE as AppPreferences
import es.dmoral.toasty.Toasty

internal class ServerParser(
    private val json: String,
    private val dialog: Dialog,
    private val activity: MainActivity,
    private val type: String,
    private val failCount: Ref.IntRef,
    private val showFailure: Boolean,
) {
    fun run() {
        try {
            // A body of "Deny" ends the activity instead of being parsed.
            if (json == "Deny") {
                dialog.cancel()
                Toasty.info(
                    activity,
                    "Please Update Your App to Latest Version",
                    Toast.LENGTH_SHORT,
                    true
                ).show()
                activity.finish()
                return
            }
        } catch (ie: Exception) {
        }
        try {
            val serverArray = JSONArray(json)
            // Old servers of this type are removed before new ones are added, so a reload replaces
            // the list instead of appending to it. If an entry fails midway, the entries added
            // before it stay.
            AppPreferences.removeServersByPath(type)
            val size = serverArray.length()
            var index = 0
            while (index < size) {
                val obj = serverArray.getJSONObject(index)
                val configType = Utils.getConfigType(obj.getString("base") + "://TEST")
                val country = obj.getString("country")
                val isp = obj.getString("isp")
                val host = obj.getString("host")
                val port = obj.getString("port")
                val v2ray = obj.getString("v2ray")
                val link = Utils.decodeServerLink(v2ray)
                val flag = obj.getString("countryCode")
                val working = obj.getBoolean("working")
                val server = MyServer(
                    country,
                    isp,
                    host,
                    port,
                    configType,
                    link,
                    flag,
                    "0ms",
                    type,
                    "",
                    working
                )
                // With dont_show_offline_servers set, entries whose working flag is false are
                // skipped; each kept entry gets a fresh id from Utils.newServerId.
                if (activity.getSettingsMmkv()
                        .decodeBool("dont_show_offline_servers", false)
                ) {
                    if (server.working) {
                        AppPreferences.addServer(Utils.newServerId(), server)
                    }
                } else {
                    AppPreferences.addServer(Utils.newServerId(), server)
                }
                index++
            }
        } catch (e: Exception) {
            // Adds one per failed file, however many of its entries were bad.
            failCount.element++
            e.toString()
        }
        if (type == "trojan") {
            Handler().postDelayed({ onServersLoaded(failCount, showFailure, activity, dialog) }, 1500)
        }
    }

    private fun onServersLoaded(
        failures: Ref.IntRef,
        showMessage: Boolean,
        activity: MainActivity,
        dialog: Dialog
    ) {
        // A failed load means more than 7 failed files: with 12 types, 8 failures give the error
        // toast and 7 still give success.
        if (failures.element > 7) {
            if (showMessage) {
                Toasty.error(
                    activity,
                    "Server List Loading Failed",
                    Toast.LENGTH_SHORT,
                    true
                ).show()
            }
        } else {
            if (showMessage) {
                Toasty.success(
                    activity,
                    "Server List Reloaded",
                    Toast.LENGTH_SHORT,
                    true
                ).show()
            }
            if (AppPreferences.getNowServer() == null && AppPreferences.getServerList("quick").isNotEmpty()) {
                // Pick a random server among the first five "quick" servers
                val serverList = AppPreferences.getServerList("quick")
                // Takes up to the first five quick entries; with three quick servers, one of those
                // three is chosen.
                val randomGuid = serverList.take(5).random() as String
                activity.getServerMmkv()
                    .encode("SELECTED_SERVER", randomGuid)
                val server = AppPreferences.getServer(randomGuid)
                // The choice is written both to the server MMKV under SELECTED_SERVER and to
                // AppPreferences as the current server.
                AppPreferences.setNowServer(server!!)
            }
            activity.updateMainUi()
            if (AppPreferences.isFirstStart() == true) {
                AppPreferences.markNotFirstStart()
                Handler().postDelayed({ onDelayedStartTutorial(activity) }, 1200)
            }
        }
        // The dialog is cancelled on both outcomes.
        dialog.cancel()
    }

    private fun onDelayedStartTutorial(activity: MainActivity) {
        activity.startTutorial()
    }
}
