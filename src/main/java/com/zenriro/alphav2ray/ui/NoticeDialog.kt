/*
 * Shows a notice built from JSON with title, HTML text and url fields. run stores the raw JSON in
 * AppPreferences, builds the dialog, and shows it two seconds later only if MainActivity is still
 * resumed. The single button closes the dialog and opens url unless url is "-". Failures are
 * printed and no dialog appears.
 */
package com.zenriro.alphav2ray.ui

import android.app.Dialog
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import com.zenriro.alphav2ray.R
import com.zenriro.alphav2ray.util.Utils
import org.json.JSONObject
import unnamed.AppPreferences.INSTANCE as AppPreferences
import unnamed.NoticeBinding

internal class NoticeDialog(
    private val json: String,
    private val activity: MainActivity,
) {

    fun run() {
        try {
            val obj = JSONObject(json)
            // The JSON is stored before its fields are read, so a response that parses as JSON but
            // lacks title, text or url is still saved.
            AppPreferences.setNotifyString(json)

            val dialog = Dialog(activity, R.style.BigDialog)
            dialog.setCancelable(true)

            val binding = NoticeBinding.inflate(activity.layoutInflater)
            dialog.setContentView(binding.root)

            binding.title.text = obj.getString("title")
            binding.text.text = HtmlCompat.fromHtml(obj.getString("text"), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Lets links inside the HTML text respond to taps.
            binding.text.movementMethod = LinkMovementMethod.getInstance()

            val noticeUrl = obj.getString("url")
            // The button says what it does: "-" only closes, any other url is opened.
            if (noticeUrl != "-") binding.closeText.setText(R.string.open)
            binding.closeButton.setOnClickListener {
                dismissAndOpenUrl(dialog, noticeUrl, activity, it)
            }

            Handler().postDelayed({ showIfActive(activity, dialog) }, 2000)
        } catch (e: Exception) {
            println(e)
        }
    }

    private fun dismissAndOpenUrl(
        dialog: Dialog,
        url: String,
        activity: MainActivity,
        view: View
    ) {
        dialog.cancel()
        if (url != "-") {
            Utils.openUrl(activity, url)
        }
    }

    private fun showIfActive(activity: MainActivity, dialog: Dialog) {
        // Skips showing if the activity left the foreground during the two-second delay.
        if (activity.resumed) {
            dialog.show()
        }
    }
}
