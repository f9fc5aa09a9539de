/*
 * Fetches "alpha.stats" from baseUrl with a 10000 timeout on the caller's thread and passes the
 * body, with the given notifyId, to VersionCheck on the main dispatcher; fetch errors are only
 * printed.
 */
package com.zenriro.alphav2ray.ui

import com.zenriro.alphav2ray.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StatsLoader(
    private val baseUrl: String,
    private val activity: MainActivity,
    private val notifyId: String,
) {

    fun run(scope: CoroutineScope) {
        try {
            val stats = Utils.getUrlContent(
                baseUrl + "/" + "alpha.stats",
                10000
            )
            scope.launch(Dispatchers.Main) { VersionCheck(stats, activity, notifyId).run() }
        } catch (e: Exception) {
            println(e)
        }
    }
}
