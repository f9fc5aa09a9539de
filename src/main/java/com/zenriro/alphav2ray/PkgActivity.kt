/*
 * Shows a package list, a contact dialog and a banner ad. onCreate reads the "isRunning" extra,
 * passes it to the list adapter before attaching it, then loads the banner and wires the contact
 * button. The banner is throttled by an elapsedRealtime stamp kept under "PKG_BANNER" in the
 * default shared preferences.
 */
package com.zenriro.alphav2ray

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.zenriro.alphav2ray.util.Utils
import unnamed.ActivityPkgBinding
import unnamed.DialogContactBinding
import unnamed.PkgListAdapter

class PkgActivity : AppCompatActivity() {
	
	private lateinit var binding: ActivityPkgBinding
	private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }
	/**
	 * Mirrors the "isRunning" extra and is false when there are no extras.
	 */
	private var running: Boolean = false
	
	private fun showContactDialog(view: View) {
		// Each button cancels the dialog before opening its link, so the dialog never stays behind
		// the opened page.
		val dialog = Dialog(this, R.style.MyDialog).apply {
			setCancelable(true)
			val dialogBinding = DialogContactBinding.inflate(this@PkgActivity.layoutInflater)
			setContentView(dialogBinding.root)
			dialogBinding.botButton.setOnClickListener {
				cancel()
				Utils.openUrl(this@PkgActivity, "https://t.me/example_bot")
			}
			dialogBinding.channelButton.setOnClickListener {
				cancel()
				Utils.openUrl(this@PkgActivity, "https://t.me/example_channel")
			}
			dialogBinding.websiteButton.setOnClickListener {
				cancel()
				Utils.openUrl(this@PkgActivity, "https://app.example/pkg")
			}
		}
		dialog.show()
	}
	
	private fun loadBannerAd() {
		binding.bannerAd.visibility = View.VISIBLE
		// Example: last request stored at 120000 ms, now 150000 ms, so duration is 30 s, under 60,
		// and no new request is made. A stamp from before a reboot (above now) gives a negative
		// duration, which does not wait.
		val current = SystemClock.elapsedRealtime()
		// Defaults to 0 when no request was ever stored, so duration becomes seconds since boot; a
		// first run 30000 ms after boot gives 30 s and skips the request.
		val lastAd = preferences.getLong("PKG_BANNER", 0)
		val duration = (current - lastAd) / 1000
		// A new banner is requested at most once every 60 seconds
		val intervalSeconds = 60
		// Inside the window the banner is hidden only if no ad has loaded yet; an already loaded
		// ad stays visible.
		if (duration in 0 until intervalSeconds) {
			if (binding.bannerAd.responseInfo == null) {
				binding.bannerAd.visibility = View.GONE
			}
		} else {
			// The stamp is written when the request is sent, not when it succeeds, so a failed
			// load still starts the 60 second wait.
			if (binding.bannerAd.responseInfo == null) {
				val ad = AdRequest.Builder().build()
				binding.bannerAd.loadAd(ad)
				preferences.edit().putLong("PKG_BANNER", SystemClock.elapsedRealtime()).apply()
			}
			// The listener is attached only outside the wait window.
			binding.bannerAd.adListener = object : AdListener() {
				override fun onAdFailedToLoad(error: LoadAdError) {
					println(error)
					super.onAdFailedToLoad(error)
				}
				
				override fun onAdLoaded() {
					println("Package Banner Ad Done")
					val add = binding.bannerAd.responseInfo
					println(add)
					super.onAdLoaded()
				}
				
				override fun onAdClicked() {
					// A clicked banner is hidden until a later loadBannerAd call makes it visible
					// again.
					binding.bannerAd.visibility = View.GONE
					super.onAdClicked()
				}
			}
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityPkgBinding.inflate(layoutInflater)
		setContentView(binding.root)
		val extras = intent.extras
		// Absent extras or a missing key both give false.
		val status = extras != null && extras.getBoolean("isRunning", false)
		running = status
		binding.pkgList.apply {
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(this@PkgActivity)
			val adapter = PkgListAdapter(this@PkgActivity)
			adapter.setShowChangeMessage(running)
			this.adapter = adapter
		}
		loadBannerAd()
		binding.contactButton.setOnClickListener { view ->
			showContactDialog(view)
		}
	}
}
