/*
 * Downloads one "<type>.json" file per server type from baseUrl in a fixed order and launches a
 * ServerParser on the main dispatcher for each response. The dialog and failCount are shared with
 * every parser. The trojan type is requested last, and its parser is the one that finishes the
 * load.
 */
package com.zenriro.alphav2ray.ui

import android.app.Dialog
import com.zenriro.alphav2ray.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class ServerFilesLoader(
    private val baseUrl: String,
    private val dialog: Dialog,
    private val activity: MainActivity,
    private val failCount: Ref.IntRef,
    private val showFailure: Boolean,
) {

    fun run(scope: CoroutineScope) {
        val types = arrayOf(
            "daily", "quick", "lk_special", "tls", "vmess_ws", "vless_ws",
            "tcp", "vless_kcp", "vmess_kcp", "shadowsocks", "grpc", "trojan"
        )
        for (type in types) {
            val fileName = "$type.json"
            try {
                val response =
                    Utils.getUrlContent(baseUrl + fileName, 10000).replace("\n", "")
                scope.launch(Dispatchers.Main) {
                    ServerParser(
                        json = response,
                        dialog = dialog,
                        activity = activity,
                        type = type,
                        failCount = failCount,
                        showFailure = showFailure
                    ).run()
                }
            } catch (e: Exception) {
                // When the trojan request fails, no parser runs the final step, so the loading
                // dialog is cancelled here.
                if (type == "trojan") {
                    dialog.cancel()
                }
            }
        }
    }
}
