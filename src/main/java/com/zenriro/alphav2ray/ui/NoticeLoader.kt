/*
 * Fetches the notice JSON from url with a 10000 timeout on the caller's thread, then hands it to
 * NoticeDialog on the main dispatcher; fetch errors are only printed.
 */
package com.zenriro.alphav2ray.ui

import com.zenriro.alphav2ray.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NoticeLoader(
    private val url: String,
    private val activity: MainActivity,
) {

    fun run(scope: CoroutineScope) {
        try {
            val json = Utils.getUrlContent(url, 10000)
            scope.launch(Dispatchers.Main) { NoticeDialog(json, activity).run() }
        } catch (e: Exception) {
            println(e)
        }
    }
}
