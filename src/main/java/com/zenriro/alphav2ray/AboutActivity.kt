/*
 * Shows the about screen, with the installed package's versionName read from the package manager
 * each time the screen opens.
 */
package com.zenriro.alphav2ray

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.version_text).text = "Version " + packageManager.getPackageInfo(packageName, 0).versionName
    }
}
