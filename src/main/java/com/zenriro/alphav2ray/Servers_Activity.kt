/*
 * Lists proxy server configurations on one screen, in three modes chosen by the "Type" intent
 * extra: free, premium and custom. Free and premium show server keys stored per protocol path and
 * switch paths through a chip group. Their lists are refreshed by a version check followed by one
 * JSON download per protocol into AppPreferences. Custom mode binds the view model's configs to a
 * swipe-to-dismiss adapter and adds configs from manual forms, QR scans or the clipboard through
 * ConfigConverter. Banner and interstitial ads are throttled by elapsed-realtime stamps kept in
 * default shared preferences.
 */
package com.zenriro.alphav2ray

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenriro.alphav2ray.dto.EConfigType
import com.zenriro.alphav2ray.dto.MyServer
import com.zenriro.alphav2ray.ui.ScannerActivity
import com.zenriro.alphav2ray.ui.ServerActivity
import com.zenriro.alphav2ray.util.Utils
import com.tencent.mmkv.MMKV

import java.util.ArrayList
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import androidx.activity.result.ActivityResult
import unnamed.ActivityServersBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import unnamed.AppPreferences.INSTANCE as AppPreferences
import unnamed.BaseActivity
import unnamed.ConfigConverter
import androidx.core.content.ContextCompat
import unnamed.FreeServerAdapter
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.LoadAdError
import unnamed.MessageDialogBinding
import com.tbruyelle.rxpermissions.RxPermissions
import unnamed.SwipeDismissCallback
import unnamed.ServerListAdapter
import unnamed.MainViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import es.dmoral.toasty.Toasty

class Servers_Activity : BaseActivity() {
    /**
     * Set in onCreate and read with !! everywhere else, so no other method may run before onCreate
     * has inflated the layout.
     */
    private var binding: ActivityServersBinding? = null
    /**
     * Server keys for the current protocol; the same list object is handed to each
     * FreeServerAdapter, so loadServersForProtocol refills it in place rather than replacing it.
     */
    private var servers: ArrayList<String>? = null
    /**
     * Set from the "Premium" Type extra; when true, chip changes no longer reload the list.
     */
    private var user_premium = false
    /**
     * Read from the SERVER_MESSAGE_ENABLED extra (default true); it gates the occasional read-me
     * dialog in free mode.
     */
    private var server_message_enabled: Boolean = true
    /**
     * When true, a refresh stores only entries whose JSON "working" flag is true.
     */
    private var offline_servers_hide: Boolean = false
    /**
     * Protocol path of the list on screen; the default "tls" is what a refresh reloads when
     * onCreate found no last server and no chip has been checked since.
     */
    private var selectedProtocol: String = "tls"
    /**
     * Becomes "Custom" only when the Type extra is neither "Free" nor "Premium"; premium screens
     * keep "Free", so their add button also refreshes from the server.
     */
    private var server_type: String = "Free"
    /**
     * Holds a loaded interstitial that has not been shown yet; null while none is ready.
     */
    private var interstitial: InterstitialAd? = null
    /**
     * Multi-process store that is read for the SELECTED_SERVER key.
     */
    private val mainStorage: MMKV by lazy { MMKV.mmkvWithID("MAIN_DB",MMKV.MULTI_PROCESS_MODE) }
    private val serverAdapter: ServerListAdapter by lazy { ServerListAdapter(this) }
    /**
     * Holds the elapsed-realtime stamps that throttle banner and interstitial requests.
     */
    private val mSharedPref: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }    ////settings db
    /**
     * Read for the auto_default_package flag that is passed to FreeServerAdapter.
     */
    private val mSettingsStorage: MMKV by lazy { MMKV.mmkvWithID("SETTING",MMKV.MULTI_PROCESS_MODE) }   ////settings db
    /**
     * Created only in custom mode, where rows can be swiped away.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    val viewModel: MainViewModel by viewModels()
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity starts; the scanner's answer comes back through onScanResult.
     */
    private val scanQrCode = registerForActivityResult(StartActivityForResult()) { result -> onScanResult(result) }


    /**
     * Shows a cancelable dialog with the pkg_info text; its continue button only cancels it.
     */
    private fun showReadMeDialog() {
        val dialog = Dialog(this, R.style.BigDialog)
        dialog.setCancelable(true)
        val dialogBinding = MessageDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.continueLabel.text = "Continue"
        dialogBinding.titleText.text = "✍️ Please Read This"
        dialogBinding.messageText.setText(R.string.pkg_info)
        dialogBinding.continueButton.setOnClickListener { dismissDialog(dialog, it) }
        dialog.show()
    }
    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.cancel()
    }
    /**
     * Premium screens ignore chip changes; otherwise the chip's tag string is used as the protocol
     * path, so a chip tagged "grpc" loads the stored "grpc" list.
     */
    private fun onProtocolChipChecked(group: ChipGroup, checkedId: Int) {
        // Unchecking the checked chip reports View.NO_ID, which finds no chip.
        val selectedChip: Chip = group.findViewById(checkedId) ?: return
        if (!user_premium) {
            selectedProtocol = selectedChip.tag.toString()
            loadServersForProtocol(selectedProtocol)
        }
    }
    /**
     * Only a RESULT_OK return is imported; the scanned text arrives in the SCAN_RESULT extra.
     */
    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            addServerFromLink(result.data?.getStringExtra("SCAN_RESULT"))
        }
    }
    /**
     * A ready ad is shown and, once dismissed, replaced by a fresh load; a failure to show only
     * clears it, so the next call starts a load. With nothing ready, this call only starts loading
     * and nothing appears this time.
     */
    private fun showOrLoadInterstitial() {
        if (interstitial != null) {
            interstitial?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    interstitial = null
                    loadInterstitialAd()
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitial = null
                }
                override fun onAdShowedFullScreenContent() {}
            })
            interstitial?.show(this@Servers_Activity)
        } else {
            loadInterstitialAd()
        }
    }

    private fun loadBannerAd() {
        /////////////Banner Ad Setup
        binding!!.adView.visibility = View.VISIBLE
        // Banner requests are throttled to one per 10 s, using elapsedRealtime stored in
        // preferences. The default 0 makes the first check pass. elapsedRealtime restarts at boot,
        // so a value saved before a reboot can be larger than now. The difference is then negative,
        // and passes too.
        if ((SystemClock.elapsedRealtime() - mSharedPref.getLong("SERVERS_BANNER",0L)) / 1000 !in 0 until 10) {
            // The stamp is written only when a request is actually sent, not when a response is
            // already loaded. Example: stamp 20,000 ms and now 25,000 ms give 5, which lies inside
            // 0..9, so the else branch runs; at 32,000 ms the result is 12 and a request may go
            // out.
            if (binding!!.adView.responseInfo == null) {
                val adRequest: AdRequest = AdRequest.Builder().build()
                binding!!.adView.loadAd(adRequest)
                mSharedPref.edit().putLong("SERVERS_BANNER",SystemClock.elapsedRealtime()).apply()
            }
            // The listener is reattached every time the throttle passes; clicking the banner hides
            // it.
            binding!!.adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    println(error)
                    super.onAdFailedToLoad(error)
                }
                override fun onAdLoaded() {
                    println("Servers Banner Ad Done")
                    println(binding!!.adView.responseInfo)
                    super.onAdLoaded()
                }

                override fun onAdClicked() {
                    binding!!.adView.visibility=View.GONE
                    super.onAdClicked()
                }
            }
        } else if (binding!!.adView.responseInfo == null) {
            // Inside the 10 s window a banner that never loaded is hidden, while one that did load
            // stays visible.
            binding!!.adView.visibility = View.GONE
        }
    }

    /**
     * Returns without touching the stamp when there is no network or on first start, so the next
     * eligible call is not delayed.
     */
    private fun maybeShowInterstitial() {
        if (!Utils.isNetworkAvailable(this)) {
            return
        }
        if (AppPreferences.isFirstStart() == true) {
            return
        }
        // Interstitials are limited to one attempt per 60 s. The timestamp is saved even when no
        // ad was ready and only a load was started. A stamp from before a reboot (above now) passes.
        if ((SystemClock.elapsedRealtime() - mSharedPref.getLong("Main_SERVERS_AD",0L)) / 1000 !in 0 until 60) {
            // Example: a stamp at 100 s of uptime and now at 130 s give 30, so nothing happens; at
            // 165 s the result is 65 and an attempt is made.
            showOrLoadInterstitial()
            mSharedPref.edit().putLong("Main_SERVERS_AD",SystemClock.elapsedRealtime()).apply()
        }
    }

    /**
     * servers holds the keys from AppPreferences.getServerList, so the stored SELECTED_SERVER key
     * is found by its position; when the key is absent or null, nothing scrolls.
     */
    private fun scrollToSelectedServer() {
        val selectedServer = mainStorage.decodeString("SELECTED_SERVER")
        if (servers!!.contains(selectedServer))
            binding!!.serverList.scrollToPosition(servers!!.indexOf(selectedServer))
    }

    /**
     * Scrolls the horizontal chip strip until the chip's left edge reaches its start.
     */
    private fun scrollChipIntoView(chip: Chip) {
        binding!!.chipScroll.smoothScrollTo(chip.left, 0)
    }

    /**
     * Opens ServerActivity to create a config of the given EConfigType value, tagged with the view
     * model's current subscriptionId.
     */
    private fun startConfigActivity(configType: Int) {
        startActivity(
            Intent()
                .putExtra("createConfigType", configType)
                .putExtra("subscriptionId", viewModel.subscriptionId)
                .setClass(this, ServerActivity::class.java)
        )
    }

    /**
     * A failure leaves interstitial null; a success stores the ad so that showOrLoadInterstitial
     * can show it on a later call.
     */
    private fun loadInterstitialAd() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID" ,  adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                adError.domain
                interstitial = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitial = interstitialAd
            }
        })
    }


    /**
     * Native method whose library is loaded by fetchApiUrl, the only caller here.
     */
    external fun Get_API_URL(is_https:Boolean):String
    /**
     * In custom mode this opens a menu of four actions, and each handler cancels the menu before
     * acting; in free and premium mode it refreshes every protocol list from the server.
     */
    private fun onAddButtonClicked(view: View) {
        if (server_type == "Custom") {

            val customdlo = Dialog(this, R.style.MyDialog)
            customdlo.setCancelable(true)
            customdlo.setContentView(R.layout.qr_copy_menu_layout)
            customdlo.show()

            customdlo.findViewById<LinearLayout>(R.id.createnew).setOnClickListener { onCreateNewClicked(customdlo,it) }

            customdlo.findViewById<LinearLayout>(R.id.qr).setOnClickListener {onScanQrClicked(customdlo,it)}

            customdlo.findViewById<LinearLayout>(R.id.paste).setOnClickListener {onPasteClicked(customdlo,it)}

            customdlo.findViewById<LinearLayout>(R.id.ping_tcp).setOnClickListener {onPingTcpClicked(customdlo,it)}

        } else {
            loadServerList()
        }
    }
    private fun onScanQrClicked(dlo:Dialog,view:View){
        dlo.cancel()
        requestCameraAndScan()
    }
    private fun onPasteClicked(dlo:Dialog,view:View){
        dlo.cancel()
        importFromClipboard()
    }
    private fun onPingTcpClicked(dlo:Dialog,view:View){
        dlo.cancel()
        viewModel.pingAllTcp()
    }
    /**
     * Replaces the first menu with a second one that lists a link entry and the four protocol
     * forms.
     */
    private fun onCreateNewClicked(dialog:Dialog,view:View){

        dialog.cancel()

        val dlo = Dialog(this, R.style.MyDialog)
        dlo.setCancelable(true)
        dlo.setContentView(R.layout.create_new_menu_layout)
        dlo.show()

        dlo.findViewById<LinearLayout>(R.id.addfile).setOnClickListener { onTelegramBotClicked(dlo,it) }

        dlo.findViewById<LinearLayout>(R.id.vless).setOnClickListener {  onVlessClicked(dlo,it)}

        dlo.findViewById<LinearLayout>(R.id.vmess).setOnClickListener {  onVmessClicked(dlo,it)}

        dlo.findViewById<LinearLayout>(R.id.trojan).setOnClickListener {  onTrojanClicked(dlo,it)}

        dlo.findViewById<LinearLayout>(R.id.shadowsocks).setOnClickListener {  onShadowsocksClicked(dlo,it)}


    }
    /**
     * Passes a fixed address to Utils.openUrl after closing the menu.
     */
    private fun onTelegramBotClicked(dlo:Dialog,view:View){
        dlo.cancel()
        Utils.openUrl(this, "https://t.me/example_helper")
    }
    /**
     * The four protocol handlers differ only in the EConfigType value they pass on.
     */
    private fun onVlessClicked(dlo:Dialog,view:View){
        dlo.cancel()
        startConfigActivity(EConfigType.VLESS.value)
    }
    private fun onVmessClicked(dlo:Dialog,view:View){
        dlo.cancel()
        startConfigActivity(EConfigType.VMESS.value)
    }
    private fun onTrojanClicked(dlo:Dialog,view:View){
        dlo.cancel()
        startConfigActivity(EConfigType.TROJAN.value)
    }
    private fun onShadowsocksClicked(dlo:Dialog,view:View){
        dlo.cancel()
        startConfigActivity(EConfigType.SHADOWSOCKS.value)
    }

    /**
     * Member extension, so it can only be used inside this activity; custom mode calls it to stop
     * users from changing chips.
     */
    fun ChipGroup.setChipGroupEnabled(enabled: Boolean) {
        for (child in children) {
            child.isEnabled = enabled
        }
    }
    fun fetchApiUrl(is_https:Boolean):String{
        // The native library providing Get_API_URL is loaded on every call
        System.loadLibrary("alphav2ray")
        // loadServerList uses the returned base for both the /version check and the /V2ray/ lists.
        return Get_API_URL(is_https)
    }
    /**
     * Switches the chip group to multi-select before checking every chip, since single selection
     * would leave only the last one checked; the chips are then disabled. The list shows the view
     * model's configs through serverAdapter and can be swiped.
     */
    fun setupCustomMode() {
        binding!!.selections.isSingleSelection = false
        binding!!.selections.setAllChipsChecked(true)
        binding!!.selections.setChipGroupEnabled(false)
        binding!!.editIcon.setImageResource(R.drawable.ic_edit_property)
        binding!!.editIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this,R.color.white))
        binding!!.editIcon.visibility = View.VISIBLE
        binding!!.premiumIcon.visibility = View.GONE
        binding!!.addButton.setImageResource(R.drawable.ic_add_white_24dp)
        binding!!.titleText.text = "Custom Servers"
        binding!!.serverList.adapter = serverAdapter
        val callback = SwipeDismissCallback(serverAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding!!.serverList)
        viewModel.reloadServerList()
        viewModel.getRunningState().observe(this) { serverAdapter.isRunning = it }
        viewModel.getUpdateListAction().observe(this) {
            // A non-negative value is a row index, so 3 redraws only the fourth row, while -1
            // redraws the whole list.
            if (it >= 0) {
                serverAdapter.notifyItemChanged(it)
            } else {
                serverAdapter.notifyDataSetChanged()
            }
        }
        viewModel.startListenBroadcast()
    }

    /**
     * Refreshes every protocol list: a version check on the IO dispatcher, then, if allowed, one
     * request per protocol, with all parsing and storage done back on the main thread. The loading
     * dialog stays up until the outcome is reported.
     */
    fun loadServerList() {
        val server_list_url= fetchApiUrl(true)+"/V2ray/"
        val update_url= fetchApiUrl(true)+"/version"
        Toasty.custom(this,"Loading Server List....",R.drawable.ic_cloud_download_white_24dp,R.color.colorPrimary, Toast.LENGTH_SHORT,true,true).show()
        val dialog = Dialog(this, R.style.MyDialog)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.loading_layout)
        dialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            var version: String
            try {
                // Any exception from this request lands in the outer catch, which cancels the
                // dialog and shows a failure toast.
                version=Utils.getUrlContent(update_url,10000).replace("\n",  "")
                launch(Dispatchers.Main) {
                    // An empty response (newlines are stripped), or a short one that is neither
                    // "Deny" nor a whole number (blanks aside), counts as a failed load.
                    if (version.length==0 || (version.length<=20 && version!="Deny" && version.trim().toIntOrNull()==null)){
                        Toasty.error(this@Servers_Activity, "Server List Loading Failed",Toast.LENGTH_SHORT,true).show()
                        dialog.cancel()
                        return@launch
                    }
                    try {
                        // A "Deny" reply closes this screen after the warning.
                        if (version=="Deny"){
                            dialog.cancel()
                            Toasty.warning(this@Servers_Activity,"Please Update Your App to Latest Version",Toast.LENGTH_SHORT,true).show()
                            finish()
                            return@launch
                        }
                    } catch (e: Exception) {
                    }
                    // An overlong response is treated as a supported version
                    if (version.length>20){
                        version="22"
                    }
                    // Versions up to 37 load the lists: "37" loads, while "38" asks for an update
                    // and opens the store page. An over-long reply was turned into "22" above, so
                    // it loads.
                    if (version.trim().toInt()<= 37){
                        // Counts protocols whose JSON failed to parse or map; it is only changed
                        // on the main thread.
                        var fails=0
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Twelve paths are fetched one after another in this order; each name
                            // is also the storage path and the chip tag that onCreate matches.
                            val protocols = arrayOf(
                                "daily",
                                "quick",
                                "lk_special",
                                "tls",
                                "vmess_ws",
                                "vless_ws",
                                "tcp",
                                "vless_kcp",
                                "vmess_kcp",
                                "shadowsocks",
                                "grpc",
                                "trojan"
                            )
                            for (protocol in protocols) {
                                try {
                                    // Each list is read from <base>/V2ray/<protocol>.json with a
                                    // 10 s timeout.
                                    val server_list_url_2 =
                                        (server_list_url) + ("$protocol.json")
                                    val result: String
                                    result =
                                        Utils.getUrlContent(server_list_url_2, 10000)
                                            .replace("\n", "")
                                    launch(Dispatchers.Main) {
                                        try {
                                            // A "Deny" reply for any single list also closes the
                                            // screen.
                                            if (result == "Deny") {
                                                dialog.cancel()
                                                Toasty.warning(
                                                    this@Servers_Activity,
                                                    "Please Update Your App to Latest Version",
                                                    Toast.LENGTH_SHORT,
                                                    true
                                                ).show()
                                                finish()
                                                return@launch
                                            }
                                        } catch (e: Exception) {
                                        }
                                        try {
                                            // Old entries for this protocol are removed only after
                                            // the reply parses as a JSON array, so an unparsable
                                            // reply keeps the previous ones; a missing key partway
                                            // through keeps the entries already added and counts
                                            // one failure.
                                            val server_list = JSONArray(result)
                                            AppPreferences.removeServersByPath(protocol)
                                            for (i in 0 until server_list.length()) {
                                                val jsonObject: JSONObject =
                                                    server_list.getJSONObject(i)
                                                // Type comes from passing "<base>://TEST" to
                                                // Utils.getConfigType, and the v2ray field goes
                                                // through Utils.decodeServerLink; ping starts at
                                                // "0ms", and each stored entry gets a new id from
                                                // Utils.newServerId.
                                                val my_server = MyServer(
                                                    Country = jsonObject.getString("country"),
                                                    ISP = jsonObject.getString("isp"),
                                                    IP = jsonObject.getString("host"),
                                                    Port = jsonObject.getString("port"),
                                                    Type = Utils.getConfigType(
                                                        (jsonObject.getString(
                                                            "base"
                                                        )) + ("://TEST")
                                                    ),
                                                    V2ray = Utils.decodeServerLink(
                                                        jsonObject.getString(
                                                            "v2ray"
                                                        )
                                                    ),
                                                    Flag = jsonObject.getString("countryCode"),
                                                    Ping = "0ms",
                                                    Path = protocol,
                                                    uuid = "",
                                                    working = jsonObject.getBoolean(
                                                        "working"
                                                    )

                                                )
                                                if (offline_servers_hide) {
                                                    if (my_server.working) {
                                                        AppPreferences.addServer(
                                                            Utils.newServerId(),
                                                            my_server
                                                        )
                                                    }
                                                } else {
                                                    AppPreferences.addServer(
                                                        Utils.newServerId(),
                                                        my_server
                                                    )
                                                }
                                            }
                                        } catch (e: java.lang.Exception) {
                                            // For example, three bad lists leave fails at 3 when
                                            // trojan's result is handled.
                                            fails += 1
                                            e.toString()
                                        }
                                        // "trojan" is the last protocol fetched, so the result is reported after it
                                        if (protocol == "trojan") {
                                            val handler = Handler()
                                            handler.postDelayed(
                                                Runnable {
                                                    // Nine or more failures take the error branch.
                                                    // A lower count shows the success toast,
                                                    // reloads the visible list and may show ads.
                                                    if (fails >= 9) {
                                                        // Example: 8 bad lists out of 12 still count as
                                                        // reloaded, while 9 report failure even though the
                                                        // other 3 were stored.
                                                        Toasty.error(
                                                            this@Servers_Activity,
                                                            "Server List Loading Failed",
                                                            Toast.LENGTH_SHORT,
                                                            true
                                                        ).show()
                                                    } else {
                                                        Toasty.success(
                                                            this@Servers_Activity,
                                                            "Server List Reloaded",
                                                            Toast.LENGTH_SHORT,
                                                            true
                                                        ).show()
                                                        loadServersForProtocol(
                                                            selectedProtocol
                                                        )
                                                        loadBannerAd()
                                                        // About half of the successful refreshes, chosen at
                                                        // random, go on to the throttled interstitial.
                                                        if(Random().nextBoolean()) {
                                                            maybeShowInterstitial()
                                                        }
                                                    }
                                                    dialog.cancel()
                                                },
                                                1500
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A fetch error is not added to fails: on trojan the dialog
                                    // closes with no result toast, and on an earlier protocol the
                                    // loop just moves on.
                                    if (protocol == "trojan") {
                                        dialog.cancel()
                                    }
                                }
                            }
                        }
                    }else{
                        // The reply is shown as the version to update to.
                        Toasty.warning(
                            this@Servers_Activity,
                            "Please Update Your App to Version : ${version}",
                            Toast.LENGTH_SHORT,
                            true
                        ).show()
                        dialog.cancel()
                        try {
                            // Tries the store app through a market: URI first and falls back to
                            // the web store page when no activity handles it.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$packageName")
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                        }
                    }
                }
            }catch (e: Exception) {
                dialog.cancel()
                // runOnUiThread is needed because this catch runs on the IO dispatcher.
                runOnUiThread {
                    Toasty.error(this@Servers_Activity, "Server List Loading Failed",Toast.LENGTH_SHORT,true).show()
                }
            }
        }

    }
    /**
     * Refills servers with the stored keys for path, casting each element to String, and shows
     * them through a new FreeServerAdapter over that same list.
     */
    fun loadServersForProtocol(path: String) {
        servers!!.clear()
        for (i in AppPreferences.getServerList(path))
            servers!!.add(i as String)

        // A new adapter is built on every call, so the running-state observer of the last one is
        // replaced by a fresh one.
        val adapter: FreeServerAdapter by lazy {
            FreeServerAdapter(servers!!, this)
        }
        adapter.setAutoDefaultPackage(mSettingsStorage.decodeBool("auto_default_package", false))
        binding!!.serverList.adapter = adapter
        viewModel.reloadServerList()
        // Removing every running-state observer owned by this activity first leaves only the new
        // adapter's observer.
        viewModel.getRunningState().removeObservers(this)
        viewModel.getRunningState().observe(this) { adapter.setRunning(it) }
        viewModel.startListenBroadcast()

        try {
            // Scrolls to the saved server 600 ms later.
            Handler().postDelayed({ scrollToSelectedServer() }, 600)
        } catch (_: Exception) {
        }
    }

    /**
     * Checking casts each child to Chip, so a child that is not a chip would throw; false clears
     * the selection instead.
     */
    fun ChipGroup.setAllChipsChecked(check: Boolean) {
        if (check) {
            forEach {
                (it as Chip).isChecked = true
            }
        } else {
            clearCheck()
        }

    }

    /**
     * Tries the raw text first and, if that imports nothing, tries Utils.decode of it. With no
     * subid, the view model's subscriptionId is used and the create flag is true; a given subid is
     * used as it is with the flag false. A null str that reaches the second attempt throws at !!.
     */
    fun addServerFromLink(str: String?,subid:String="") {
        val sub= subid.ifEmpty { viewModel.subscriptionId }
        val cre:Boolean=subid.isEmpty()
        var success = ConfigConverter.importConfig(str, sub,cre)
        if (success <= 0) {
            success = ConfigConverter.importConfig(Utils.decode(str!!), sub,cre)
        }
        if (success > 0) {
            Toasty.success(this, R.string.toast_success, Toast.LENGTH_SHORT,true).show()
            // On success the view model list is reloaded and the custom adapter redrawn.
            viewModel.reloadServerList()
            serverAdapter.notifyDataSetChanged()
        } else {
            Toasty.error(this, R.string.toast_failure, Toast.LENGTH_SHORT,true).show()
        }
    }

    /**
     * Returns false only when reading the clipboard or importing throws; a link that imports
     * nothing still returns true after its failure toast.
     */
    fun importFromClipboard(): Boolean {
        try {
            val clipboard = Utils.getClipboard(this)
            addServerFromLink(clipboard)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Returns true at once because the permission answer arrives later; when it is granted, the
     * scanner opens through scanQrCode.
     */
    fun requestCameraAndScan(): Boolean {

        RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                if (granted) {
                    scanQrCode.launch(Intent(this, ScannerActivity::class.java))
                } else {
                    Toasty.error(this, R.string.toast_permission_denied, Toast.LENGTH_SHORT,true).show()
                }
            }
        return true
    }

    fun ganm():String{
        // Returns the application class name from this app's applicationInfo.
        return applicationInfo.className.toString()
    }



    /**
     * Tries the throttled interstitial before the normal back handling runs.
     */
    override fun onBackPressed() {
        maybeShowInterstitial()
        super.onBackPressed()
    }

    /**
     * Needs extras on the intent, since both flags are read through !!. "Premium" only sets the
     * header icons and title, "Free" restores the last protocol, and any other value, including no
     * Type, enters custom mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServersBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        servers = ArrayList()
        server_message_enabled = intent.extras!!.getBoolean("SERVER_MESSAGE_ENABLED", true)
        offline_servers_hide = intent.extras!!.getBoolean("OFFLINE_SERVERS_HIDE", false)
        if (intent.extras?.getString("Type") == "Premium") {
            user_premium = true
            binding!!.editIcon.visibility = View.GONE
            binding!!.premiumIcon.visibility = View.VISIBLE
            binding!!.titleText.text = "Premium Servers"
        } else if (intent.extras?.getString("Type") == "Free") {
            // With no saved selection, the server stored under SELECTED_SERVER is used.
            val lastServer = AppPreferences.getNowServer()
                ?: AppPreferences.getServer(mainStorage.decodeString("SELECTED_SERVER") ?: "")

            // With a last server, its Path drives both the list and the chip check; a matching
            // chip at index 5 or later is scrolled into view after 600 ms, once layout has given
            // it a position.
            if (lastServer!= null) {
                    loadServersForProtocol(lastServer.Path)
                    selectedProtocol = lastServer.Path
                    binding!!.selections.forEachIndexed { index, view ->
                        val chip = view as Chip
                        if (chip.tag == selectedProtocol) {
                            chip.isChecked = true
                            if (index > 4) {
                                try {
                                    Handler().postDelayed({ scrollChipIntoView(chip) }, 600)
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
            } else {
                // No chip is checked here and selectedProtocol keeps "tls", so a later refresh
                // shows the "tls" list instead of "grpc".
                loadServersForProtocol("grpc")
            }
            binding!!.editIcon.visibility = View.VISIBLE
            binding!!.premiumIcon.visibility = View.GONE
            binding!!.titleText.text = "Free Servers"
            // Shows the read-me about 2 times in 21, since only 19 and 20 exceed 18.
            if ((0..20).random() > 18 && server_message_enabled) {
                Handler().postDelayed({ showReadMeDialog() }, 1000)
            }
        } else {
            server_type = "Custom"
            setupCustomMode()
        }
        // Preloads an interstitial so that the first throttled attempt can show one.
        if (interstitial == null) {
            loadInterstitialAd()
        }
        binding!!.serverList.setHasFixedSize(true)
        binding!!.serverList.layoutManager = LinearLayoutManager(this)
        // Set after the initial chip check above, so restoring the chip does not trigger a second
        // load.
        binding!!.selections.setOnCheckedChangeListener { group, checkedId ->
            onProtocolChipChecked(group,checkedId)
        }
        binding!!.addButton.setOnClickListener { onAddButtonClicked(it) }
    }

    /**
     * Custom mode rereads its configs so changes made on other screens appear; every mode then
     * tries the throttled banner.
     */
    override fun onResume() {
        if (server_type == "Custom") {
            viewModel.reloadServerList()
            serverAdapter.notifyDataSetChanged()
        }
        loadBannerAd()
        super.onResume()
    }

}
