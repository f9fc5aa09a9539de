/*
 * Turns a JSON IP-lookup response into a details dialog: run reads the country, country code,
 * query address, time zone and ISP fields, fills an inflated IpInfoBinding layout, and two seconds
 * later swaps outerDialog for the new dialog. If parsing or binding throws, run cancels
 * outerDialog and shows an error toast instead, so outerDialog ends up closed on both paths.
 */
package com.zenriro.alphav2ray.ui

import android.app.Dialog
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.zenriro.alphav2ray.R
import com.zenriro.alphav2ray.util.Utils
import org.json.JSONObject
import unnamed.IpInfoBinding
import es.dmoral.toasty.Toasty
import java.util.Locale

internal class IpInfoDialog(
    private val json: String,
    private val activity: MainActivity,
    private val outerDialog: Dialog,
) {

    fun run() {
        try {
            val obj = JSONObject(json)

            val innerDialog = Dialog(activity, R.style.MyDialog)
            innerDialog.setCancelable(true)

            val binding = IpInfoBinding.inflate(activity.layoutInflater)
            innerDialog.setContentView(binding.root)

            binding.countryText.text = obj.getString("country")

            // Lowercasing with Locale.ROOT keeps the resource name the same under any device
            // locale; a country code of "US" looks up "flag_us".
            val resId = Utils.getDrawableId(
                "flag_" + obj.getString("countryCode").lowercase(Locale.ROOT),
                activity
            )
            binding.flagImage.setImageResource(resId)

            binding.infoText.text = "\u25c8\u2500\u2500\u2500\u2500\u2500\u2aa7 IP Info \u2aa6\u2500\u2500\u2500\u2500\u2500\u25c8" +
                "\n\n" +
                "\u25c8 IP Address  :\u2aa7 " + obj.getString("query") +
                "\n" +
                "\u25c8 Location     :\u2aa7 " + obj.getString("country") +
                "\n" +
                "\u25c8 Time Zone  :\u2aa7 " + obj.getString("timezone") +
                "\n" +
                "\u25c8 ISP              :\u2aa7 " + obj.getString("isp") +
                "\n\n" +
                "\u25c8\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u25c8"

            binding.closeButton.setOnClickListener { dismissDialog(innerDialog, it) }

            // The swap runs on the main thread after 2000 ms, and outerDialog is cancelled before
            // innerDialog is shown, so this path never has both dialogs open at once.
            Handler().postDelayed({ dismissAndShow(outerDialog, innerDialog) }, 2000)
        } catch (ie: Exception) {
            println(ie)
            Toasty.error(activity, "Failed to Get Location Info", Toast.LENGTH_SHORT, true).show()
            outerDialog.cancel()
        }
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.cancel()
    }

    private fun dismissAndShow(outerDialog: Dialog, innerDialog: Dialog) {
        outerDialog.cancel()
        innerDialog.show()
    }
}
