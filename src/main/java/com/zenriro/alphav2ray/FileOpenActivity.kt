/*
 * Imports a config file opened with the app, and every step must succeed in order: the stream from
 * the intent's URI, the Gson and JSONObject parsing, the image, and at least one parsable link.
 * Any exception lands in the single catch, which only shows a failure toast. That includes a !! on
 * a missing URI, stream or config. The screen has no layout and always finishes after its one
 * attempt.
 */
package com.zenriro.alphav2ray

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.zenriro.alphav2ray.dto.AlphaConfig
import com.zenriro.alphav2ray.dto.FileConfig
import com.zenriro.alphav2ray.ui.MainActivity
import com.zenriro.alphav2ray.util.Utils
import es.dmoral.toasty.Toasty
import org.json.JSONObject
import unnamed.AppPreferences
import unnamed.ConfigConverter

/**
 * Reads a config file (JSON of the FileConfig fields and a base64 "img") into the imported config,
 * then starts the main screen anew with "isImport", which switches it to the file.
 */
class FileOpenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val text = contentResolver.openInputStream(intent.data!!)!!.bufferedReader().use { it.readText() }
            val file = Gson().fromJson(text, FileConfig::class.java)
            val img = JSONObject(text).getString("img")
            // The bitmap is dropped. This call only makes an "img" that is bad base64 or not an
            // image throw, so such a file never reaches the preferences.
            Utils.decodeBitmap(img)
            // The link is tried as plain text first, then as base64. If both parses give null, the
            // !! throws into the catch.
            val config = (ConfigConverter.parse(file.v2ray) ?: ConfigConverter.parse(Utils.decode(file.v2ray)))!!
            AppPreferences.INSTANCE.setCustomConfigTemp(
                AlphaConfig(config, file.provider, img, file.description, file.support, file.country, file.isp, file.host, file.port, file.countryCode)
            )
            // A new task: a running main screen (singleTask) would otherwise keep its old intent.
            startActivity(
                Intent(this, MainActivity::class.java).putExtra("isImport", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        } catch (e: Exception) {
            Toasty.error(this, R.string.toast_failure, Toast.LENGTH_SHORT, true).show()
        }
        finish()
    }
}
