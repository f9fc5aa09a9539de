/*
 * Runs the main screen of a VPN client. It starts and stops the proxy service after the
 * notification and VPN consent steps, and it draws the server card and package card from
 * AppPreferences and three MMKV stores, depending on the stored config method ("Default",
 * "Custom", "Custom_SNI" or "File"). The ViewModel's LiveData (isRunning, statusText,
 * fileImported) drives the status text, icon tint and animation speed. Banner and interstitial ads
 * are throttled by elapsedRealtime stamps kept in default SharedPreferences. Native functions
 * supply the API base URL and the signature check, so the library must be loaded before either is
 * called. Network work (server list, notifications, notice, IP lookup) runs on IO coroutines in
 * lifecycleScope and hands its results to loader classes on the main thread.
 */
package com.zenriro.alphav2ray.ui

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.os.SystemClock
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.zenriro.alphav2ray.AboutActivity
import com.zenriro.alphav2ray.FileOpenActivity
import com.zenriro.alphav2ray.HelpActivity
import com.zenriro.alphav2ray.PkgActivity
import com.zenriro.alphav2ray.Servers_Activity
import com.zenriro.alphav2ray.dto.ConfigMethod
import com.zenriro.alphav2ray.dto.EConfigType
import com.zenriro.alphav2ray.dto.PkgList
import com.zenriro.alphav2ray.service.V2RayServiceManager
import com.zenriro.alphav2ray.util.Utils
import com.tencent.mmkv.MMKV
import com.tbruyelle.rxpermissions.RxPermissions
import es.dmoral.toasty.Toasty
import smartdevelop.ir.eram.showcaseviewlib.GuideView

import java.io.File
import java.io.FileOutputStream
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import unnamed.ActivityMainBinding
import unnamed.BaseActivity
import unnamed.AppPreferences.INSTANCE as AppPreferences
import unnamed.ConfigConverter
import unnamed.DialogAnimationBinding
import unnamed.DialogErrorBinding
import unnamed.DialogHelpBinding
import unnamed.DialogInfoBinding
import unnamed.DialogLoadServersBinding
import unnamed.DialogNotificationBinding
import unnamed.DialogPackageOptionBinding
import unnamed.DialogProviderBinding
import unnamed.DialogSniBinding
import unnamed.DialogTelegramBinding
import unnamed.MainViewModel
import unnamed.toast
import unnamed.toastResource
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

/**
 * Almost every click handler below takes the activity as an explicit parameter and reaches fields
 * through it, so a handler reads the same state whether it runs from a listener or from a posted
 * Handler callback.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Mirrors viewModel.isRunning through setVpnActive, which the isRunning observer calls.
     * onSniSaveClicked and onDelayedDataRefresh read this copy instead of the LiveData.
     */
    private var vpnActive = false
    /**
     * Set while updateMainUi has the version dialog up or has posted the load-servers dialog. The
     * first-start branch checks it so it does not reuse loadingDialog for a second dialog on top
     * of the first.
     */
    private var dialogShowing = false
    /**
     * Makes the "isImport" intent extra take effect at most once for this instance. Without it, a
     * second run of onDelayedDataRefresh would import the temporary config again.
     */
    private var importHandled = false
    /**
     * Raised by startVpn and cleared by setStatusText on the first status text containing
     * "connection took". This limits the success toast to one per start.
     */
    private var connectionPending = false
    /**
     * True only between onResume and onPause. The public getter lets other code check whether this
     * screen is in the foreground.
     */
    var resumed: Boolean = false
        private set
    /**
     * Counts status-card taps while connected. Each tap schedules a reset to 0 three seconds
     * later, and the easter egg shows when the count reaches exactly 5.
     */
    private var clickCount = 0
    /**
     * Shared by the version-upgrade dialog and the first-start load-servers dialog. It is created
     * lazily in updateMainUi, and the handlers that cancel it are only reachable from views inside
     * it, so they never touch it uninitialized.
     */
    lateinit var loadingDialog: Dialog
    /**
     * Holds at most one loaded interstitial. It is null while a load is pending, after a failed
     * load, and after the ad is dismissed or fails to show.
     */
    private var interstitialAd: InterstitialAd? = null
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Filled by observeAppUpdate when a flexible update is available, then passed to
     * startUpdateFlow.
     */
    private var appUpdateInfo: AppUpdateInfo? = null

    /**
     * Holds the ad throttling stamps ("HOME_BANNER", "Main_AD"), which are elapsedRealtime values
     * in ms. It also holds "NOTIFY", which is passed to StatsLoader. "Main_SERVERS_AD" is read
     * here but written elsewhere.
     */
    internal val sharedPrefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }
    /**
     * Set true when the update check finds a flexible update, and false otherwise.
     */
    private val connectedState = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Forwards every install state to handleInstallState. It is registered in onCreate and
     * unregistered on back or destroy.
     */
    private var installStateListener = InstallStateUpdatedListener { state -> handleInstallState(state) }
    /**
     * The "SETTING" store holds the switches read in this class (pref_mode, animations_enabled and
     * others). "MAIN_DB" holds the selected built-in server, and "MAIN" holds the selected custom
     * server.
     */
    private val secondaryMmkv by lazy { MMKV.mmkvWithID("MAIN") }
    private val settingsMmkv by lazy { MMKV.mmkvWithID("SETTING") }
    private val mainMmkv by lazy { MMKV.mmkvWithID("MAIN_DB") }

    /**
     * Every result launcher is created as a property initializer, because
     * registerForActivityResult must be called before the activity reaches STARTED. Registering
     * later throws IllegalStateException.
     */
    private val vpnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onVpnPermissionResult(result) }
    private val notificationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onNotificationPermissionResult(granted) }
    /**
     * The ViewModel survives configuration changes, so its LiveData values (isRunning, statusText,
     * fileImported) carry over to a recreated activity.
     */
    val viewModel: MainViewModel by viewModels()
    private val scannerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onQrScanResult(result) }
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onFilePickerResult(result) }

    //////////////////////////////////////////////
    ///////////           NDK JNI           /////
    ////////////////////////////////////////////
    external fun Get_API_URL(is_https: Boolean): String
    /**
     * The native side backs these three. Get_Keys must contain the signature from
     * Utils.getSignature (checked in onCreate), and Verify must return true (checked in
     * checkSecurity). Calling any of them before System.loadLibrary throws UnsatisfiedLinkError.
     */
    external fun Get_Keys(): String
    external fun Verify(): Boolean
    /**
     * Returns the Application class name declared in the manifest, read from applicationInfo.
     */
    fun ganm(): String {
        return applicationInfo.className.toString()
    }

    override fun onBackPressed() {
        when {
            // Back first closes an open drawer, and only otherwise leaves the activity.
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawer(GravityCompat.START)
            else -> {
                super.onBackPressed()
                // The listener is dropped when leaving by back. Any failure is swallowed. That
                // includes UninitializedPropertyAccessException when appUpdateManager was never
                // assigned because its creation threw in onCreate.
                try {
                    appUpdateManager.unregisterListener(installStateListener)
                } catch (e2: Exception) {
                    "update01:Update e2 ${e2.message}"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored theme, as toggleMode sets it.
        AppCompatDelegate.setDefaultNightMode(if (AppPreferences.isDarkTheme() == true) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        // After super.onCreate, which applies that mode: the splash screen builds the window's decor,
        // and a decor built before takes the other mode's window background.
        installSplashScreen()
        // Lifts every thread-policy check for the main thread, so disk or network calls made there
        // raise no StrictMode violation such as NetworkOnMainThreadException.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        )

        /////////////////////////////////////////////////////////////////////
        ////////////////////// ANDROID : Update //////////////////////////
        ////////////////////////////////////////////////////////////////////

        try {
            // The listener is registered before observeAppUpdate, so the DOWNLOADED state from a
            // flow started by that check reaches handleInstallState. If creation throws,
            // appUpdateManager stays uninitialized and the later unregister calls land in their
            // catch blocks.
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager.registerListener(installStateListener)
            observeAppUpdate()
        } catch (e1: Exception) {
            "update01:Update e1 ${e1.message}"
        }

        // Must come before Get_Keys, Verify and Get_API_URL below. Loading an already loaded
        // library again, as getServerBaseUrl does, is a no-op.
        System.loadLibrary("alphav2ray")

        // The binding has to exist before updateAnimationVisibility and the listener setup, since
        // both dereference binding.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateAnimationVisibility()

        // Subscribes this install to the FCM topic. The completion result is read but not acted
        // on.
        FirebaseMessaging.getInstance().subscribeToTopic("alphav2ray").addOnCompleteListener { task ->
            task.isSuccessful
        }

        // The first of three security passes (onCreate, onResume, loadServerList). On failure it
        // shows the mod toast and calls finish().
        checkSecurity()
        try {
            // The signature comparison runs only on API 24 and up; older versions skip it.
            // finish() only schedules the close, so the rest of onCreate still runs after a
            // mismatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The native key list has to contain this build's signature
                if (Get_Keys().contains(Utils.getSignature(this@MainActivity))) {
                    println("Good and Pass")
                } else {
                    show_moded()
                    finish()
                }
            }
        } catch (e: Exception) { println(e) }

        // Starts the Mobile Ads SDK. The interstitial is requested right away, so one is usually
        // ready by the first maybeShowAd call.
        MobileAds.initialize(this) { }
        if (interstitialAd == null) {
            loadInterstitialAd()
        }

        binding.mainContent.rateButton.setOnClickListener { view -> onRateClicked(this@MainActivity, view) }
        binding.mainContent.serverCard.cardButton.setOnClickListener { view -> onConnectClicked(this@MainActivity, view) }
        binding.mainContent.mainMenuButton.setOnClickListener { view -> showMainMenu(this@MainActivity, view) }
        binding.mainContent.packageCard.cardButton.setOnClickListener { view -> onPackageClicked(this@MainActivity, view) }
        binding.mainContent.sideMenuButton.setOnClickListener { view -> onDrawerOpenClicked(this@MainActivity, view) }
        binding.navDrawer.aboutItem.setOnClickListener { view -> onAboutClicked(this@MainActivity, view) }
        binding.navDrawer.helpItem.setOnClickListener { view -> showSupportMenu(this@MainActivity, view) }
        binding.navDrawer.rateItem.setOnClickListener { view -> onOpenStoreClicked(this@MainActivity, view) }
        binding.navDrawer.settingsItem.setOnClickListener { view -> onSettingsClicked(this@MainActivity, view) }
        binding.navDrawer.themeItem.setOnClickListener { view -> onAutoCheckClicked(this@MainActivity, view) }
        binding.navDrawer.telegramItem.setOnClickListener { view -> showTelegramMenu(this@MainActivity, view) }
        binding.navDrawer.privacyItem.setOnClickListener { view -> onPrivacyClicked(this@MainActivity, view) }
        binding.navDrawer.moreAppsItem.setOnClickListener { view -> onDevPageClicked(this@MainActivity, view) }
        binding.navDrawer.shareItem.setOnClickListener { view -> onShareClicked(this@MainActivity, view) }
        binding.mainContent.startStopButton.setOnClickListener { view -> onStartButtonClicked(this@MainActivity, view) }
        binding.mainContent.statusCard.setOnClickListener { view -> onStatusClicked(this@MainActivity, view) }
        binding.navDrawer.exitItem.setOnClickListener { view -> onExitClicked(this@MainActivity, view) }

        // Attaches the LiveData observers and posts the delayed import check. It comes after the
        // listeners are set because the observers write into the views.
        observeStatus()
        // Copies the geo data files in the background. It needs no UI and does not wait for
        // anything above.
        copyAssets()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // A resume redraws everything from stored state, because other screens (server list,
        // package picker, settings, file import) change that state while this one is paused.
        updateConnectionStatus()
        updateMainUi()
        loadBannerAd()
        // Besides the refresh, onResume runs loadBannerAd, which may also reload the server list
        // and always fetches notifications, and it re-runs checkSecurity.
        viewModel.refresh()
        checkSecurity()
        updateAnimationVisibility()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onDestroy() {
        // The listener registered in onCreate goes with this instance.
        try {
            // Pairs with the registration in onCreate. A manager that was never created is caught
            // here the same way as in onBackPressed.
            appUpdateManager.unregisterListener(installStateListener)
        } catch (e2: Exception) {
            "update01:Update e2 ${e2.message}"
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With the drawer open, back goes on to onBackPressed, which closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && !binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // Returning true consumes the key, so back with a closed drawer sends the whole task
            // to the background and this activity is not finished.
            moveTaskToBack(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun loadBannerAd() {
        // random() on 0..10 includes both ends. Only 8, 9 and 10 pass "> 7", so about 3 calls in
        // 11 reload the server list silently (showToast false) when "auto_server_reload_enabled"
        // is on, which is the default.
        val timeDiff = (0..10).random()
        if (timeDiff > 7 && settingsMmkv.decodeBool("auto_server_reload_enabled", true)) {
            loadServerList(false)
        }
        // Notifications are fetched on every call, independent of the banner throttle below.
        fetchNotifications()
        // The banner is made visible first. The non-throttled path leaves it visible; the
        // throttled path hides it again at the end if no ad has loaded.
        binding.mainContent.adView.visibility = View.VISIBLE
        // This is the number of seconds since the last banner request. For example, stored 120000
        // ms and now 125000 ms gives 5, which is under the 10-second floor, so no request is sent.
        // A missing key counts from 0 and passes, and so does a stamp from before a reboot (above now).
        if ((SystemClock.elapsedRealtime() - sharedPrefs.getLong("HOME_BANNER", 0L)) / 1000 !in 0 until 10L) {
            // 10 sec minimum
            if (binding.mainContent.adView.responseInfo == null) {
                val adRequest = AdRequest.Builder().build()
                binding.mainContent.adView.loadAd(adRequest)
                sharedPrefs.edit().putLong("HOME_BANNER", SystemClock.elapsedRealtime()).apply()
            }
            // The listener is replaced on every pass that clears the throttle. A click hides the
            // banner for the rest of this screen's life, until a later pass makes it visible
            // again.
            binding.mainContent.adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                }
                override fun onAdLoaded() {
                    println("Home Ad Done")
                    super.onAdLoaded()
                }
                override fun onAdClicked() {
                    this@MainActivity.binding.mainContent.adView.visibility = View.GONE
                    super.onAdClicked()
                }
            }
            // Returning here keeps the banner visible whether or not a request was sent.
            return
        }
        // Inside the 10-second window a banner with no loaded ad is hidden, so an empty slot never
        // shows.
        if (binding.mainContent.adView.responseInfo == null) {
            binding.mainContent.adView.visibility = View.GONE
        }
    }

    /**
     * When showIfNeeded is true the free server list opens after the ad step, or directly when no
     * ad is due. Offline, the list opens without any ad. On first start the method returns before
     * anything, so the list does not open even with showIfNeeded.
     */
    internal fun maybeShowAd(showIfNeeded: Boolean) {
        if (!Utils.isNetworkAvailable(this)) {
            if (showIfNeeded) {
                openFreeServers()
            }
            return
        }
        if (AppPreferences.isFirstStart() == true) {
            return
        }
        // Both values are seconds since the stored elapsedRealtime stamps. For example, a main ad
        // 70 s ago and a servers ad 45 s ago pass (70 ≥ 60, 45 > 40). A servers ad exactly 40 s
        // ago does not pass. A stamp from before a reboot (above now) passes.
        val lastMainAd = (SystemClock.elapsedRealtime() - sharedPrefs.getLong("Main_AD", 0L)) / 1000
        val lastServersAd = (SystemClock.elapsedRealtime() - sharedPrefs.getLong("Main_SERVERS_AD", 0L)) / 1000
        // Both throttles must clear together: main ad at least 60 s ago and servers ad over 40 s
        // ago. Missing keys count from 0 and so pass after the first minute of uptime.
        if (lastMainAd !in 0 until 60L && lastServersAd !in 0..40L) {
            showInterstitialThenAction(showIfNeeded)
            // The stamp is written whenever the gate passes, even if showInterstitialThenAction
            // finds no ad ready and only opens the list. That also restarts the 60-second wait.
            sharedPrefs.edit().putLong("Main_AD", SystemClock.elapsedRealtime()).apply()
        } else if (showIfNeeded) {
            openFreeServers()
        }
    }

    /**
     * Loading is asynchronous, and the result only lands in the field. A failed load leaves the
     * field null, so the next showInterstitialThenAction starts another load.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        // The ad unit string is passed as is to InterstitialAd.load.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                adError.message
                this@MainActivity.interstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                this@MainActivity.interstitialAd = interstitialAd
            }
        })
    }

    private fun showInterstitialThenAction(showServers: Boolean) {
        if (interstitialAd != null) {
            // The callback has to be attached before show(). Dismissal and a failed show both
            // drop the ad, load the next one and open the server list.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The field is cleared before the reload is requested. The new ad arrives
                    // later through onAdLoaded, and the one just shown is never shown twice.
                    this@MainActivity.interstitialAd = null
                    this@MainActivity.loadInterstitialAd()
                    if (showServers) {
                        this@MainActivity.openFreeServers()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    this@MainActivity.interstitialAd = null
                    this@MainActivity.loadInterstitialAd()
                    if (showServers) {
                        this@MainActivity.openFreeServers()
                    }
                }

                override fun onAdShowedFullScreenContent() {}
            }
            // show() is asynchronous. The server list opens from the callbacks above, not from
            // this line.
            interstitialAd?.show(this)
        } else {
            if (interstitialAd == null) {
                loadInterstitialAd()
            }
            if (showServers) {
                openFreeServers()
            }
        }
    }

    /**
     * Only shows the error toast. Each caller calls finish() itself afterwards.
     */
    fun show_moded() {
        Toasty.error(this@MainActivity, com.zenriro.alphav2ray.R.string.mod_detected, Toast.LENGTH_LONG, true).show()
    }

    /**
     * The first link of a seven-step GuideView chain. Each step's guide listener builds the next
     * one: start/stop card, status text, server card, package card, main menu button, side menu
     * button, rate button, then a final toast. The drawer is closed first so every target view is
     * on screen.
     */
    internal fun startTutorial() {
        binding.drawerLayout.closeDrawer(binding.navView)
        GuideView.Builder(this)
            .setDismissType(DismissType.anywhere)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .setGravity(Gravity.center)
            .setTargetView(binding.mainContent.startStopCard)
            .setTitle("\ud83d\ude80 Start / Stop Button")
            .setContentText("\u270d\ufe0f Tap to Start or Stop VPN Service.\n\u25c7 VPN Running - Color Blue\n\u25c7 VPN Not Running - Color Gray")
            .setGuideListener { view -> showStatusLabelTip(this@MainActivity, view) }
            .build()
            .show()
    }

    /**
     * Second step. Dismissing anywhere on screen moves on, because DismissType.anywhere is used in
     * every step.
     */
    private fun showStatusLabelTip(activity: MainActivity, anchor: View) {
        GuideView.Builder(activity)
            .setDismissType(DismissType.anywhere)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .setGravity(Gravity.center)
            .setTargetView(activity.binding.mainContent.statusText)
            .setTitle("\ud83c\udfaf Status Label")
            .setContentText("\u270d\ufe0f Status Showing Here.\n\u26a1\ufe0f Tap to Check Connection PING")
            .setGuideListener { view -> showServerCardTip(activity, view) }
            .build()
            .show()
    }

    /**
     * Third step, targeting the server card's inner cardView rather than the card's button.
     */
    private fun showServerCardTip(activity: MainActivity, anchor: View) {
        GuideView.Builder(activity)
            .setDismissType(DismissType.anywhere)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .setGravity(Gravity.center)
            .setTargetView(activity.binding.mainContent.serverCard.cardView)
            .setTitle("\u2618\ufe0f Server Card")
            .setContentText("\u270d\ufe0f Tap to Select Server.\n\u25c7 Show Server Info\n\u25c7 Free Servers\n\u25c7 Custom Servers")
            .setGuideListener { view -> showPackageCardTip(activity, view) }
            .build()
            .show()
    }

    /**
     * Fourth step, targeting the package card's cardView.
     */
    private fun showPackageCardTip(activity: MainActivity, anchor: View) {
        GuideView.Builder(activity)
            .setDismissType(DismissType.anywhere)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .setGravity(Gravity.center)
            .setTargetView(activity.binding.mainContent.packageCard.cardView)
            .setTitle("\ud83c\udfb2 Package Card")
            .setContentText("\u270d\ufe0f Tap to Select Package.\n\u25c7 For Access Free Internet\n\u25c7 Select Your Package Before Connect")
            .setGuideListener { view -> showMainMenuTip(activity, view) }
            .build()
            .show()
    }

    /**
     * Fifth step. From here on Gravity.auto lets the library place the tooltip beside the small
     * header buttons, where the earlier card steps use center.
     */
    private fun showMainMenuTip(activity: MainActivity, anchor: View) {
        GuideView.Builder(activity)
            .setDismissType(DismissType.anywhere)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .setGravity(Gravity.auto)
            .setTargetView(activity.binding.mainContent.mainMenuButton)
            .setTitle("\ud83e\udde9 Main Menu Button")
            .setContentText("\u270d\ufe0f Tap to Open Main Menu.\n\u25c7 Add New Configs\n\u25c7 Create New Configs\n\u25c7 Import Config Files\n\u25c7 Clear Current Config\n\u25c7 Help & Tutorials")
            .setGuideListener { view -> showSideMenuHint(activity, view) }
            .build()
            .show()
    }

    /**
     * Sixth step, targeting the button that opens the navigation drawer.
     */
    private fun showSideMenuHint(activity: MainActivity, anchor: View) {
        GuideView.Builder(activity)
            .setDismissType(DismissType.anywhere)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .setGravity(Gravity.auto)
            .setTargetView(activity.binding.mainContent.sideMenuButton)
            .setTitle("\ud83c\udf3a Side Menu")
            .setContentText("\u270d\ufe0f Tap to Open Side Menu.\n\u25c7 Change Theme\n\u25c7 Help & Tutorials\n\u25c7 Settings and More...")
            .setGuideListener { view -> showRateUsHint(activity, view) }
            .build()
            .show()
    }

    /**
     * Last GuideView step. Its listener ends the chain with a toast instead of another view.
     */
    private fun showRateUsHint(activity: MainActivity, anchor: View) {
        GuideView.Builder(activity)
            .setDismissType(DismissType.anywhere)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .setGravity(Gravity.auto)
            .setTargetView(activity.binding.mainContent.rateButton)
            .setTitle("\u2b50\ufe0f Rate Us !!!")
            .setContentText("\ud83d\udc96 If you enjoy This App\nPlease Rate Us 5 Stars \ud83e\udd17")
            .setGuideListener { view -> onRateHintConfirmed(activity, view) }
            .build()
            .show()
    }

    /**
     * Closes the tutorial chain. Nothing else happens after this toast.
     */
    private fun onRateHintConfirmed(activity: MainActivity, view: View) {
        activity.toast("Here We Go \ud83d\ude0e\ud83e\udd0f")
    }

    private fun openStoreListing() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")))
        }
        // The follow-up toast is posted 2 s later on this thread's looper, so it appears after the
        // store screen has opened.
        Handler().postDelayed({
            showStarsPrompt(this@MainActivity)
        }, 2000L)
    }

    private fun showStarsPrompt(activity: MainActivity) {
        activity.toast("We wish 5 Stats From You \ud83e\udd17")
    }

    /**
     * Two independent checks: the native Verify and Utils.isTampered. If both fail, the toast
     * shows twice and finish() is called twice.
     */
    private fun checkSecurity() {
        if (!Verify()) {
            show_moded()
            finish()
        }
        if (Utils.isTampered()) {
            show_moded()
            finish()
        }
    }

    private fun onRateClicked(activity: MainActivity, view: View) {
        activity.openStoreListing()
    }

    private fun onStartButtonClicked(activity: MainActivity, v: View) {
        // A tap while running only stops the service. Every start path below goes through
        // startVpn.
        if (activity.viewModel.isRunning.value == true) {
            Utils.stopVService(activity)
        } else {
            // A missing "pref_mode" counts as "VPN". Any other stored value starts without VPN
            // consent or a notification prompt, and it also runs loadBannerAd right away.
            val mode = activity.settingsMmkv?.decodeString("pref_mode") ?: "VPN"
            if (mode == "VPN") {
                // On Android 13 and up, POST_NOTIFICATIONS is requested first. The VPN consent
                // then follows from the permission callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    activity.notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    activity.requestVpnPermission()
                }
            } else {
                activity.startVpn()
                // Only this non-VPN path calls loadBannerAd at start. The VPN path gets its
                // refresh from onResume after the consent screen closes.
                activity.loadBannerAd()
            }
        }
    }

    private fun onNotificationPermissionResult(granted: Boolean) {
        if (granted) {
            // Denial stops the flow at the warning toast, so without notification permission on
            // Android 13+ a VPN start never reaches the consent step.
            requestVpnPermission()
        } else {
            Toasty.warning(this, "Please grant Notification permission from App Settings", Toast.LENGTH_LONG, true).show()
        }
    }

    private fun requestVpnPermission() {
        // VpnService.prepare returns null when the user has already granted VPN consent to this
        // app. In that case the service starts directly; otherwise the system consent screen is
        // launched.
        val intent = VpnService.prepare(this)
        if (intent == null) {
            startVpn()
        } else {
            vpnLauncher.launch(intent)
        }
    }

    private fun onVpnPermissionResult(result: ActivityResult) {
        // A cancelled consent screen returns a code other than RESULT_OK and nothing starts.
        if (result.resultCode == RESULT_OK) {
            startVpn()
        }
    }

    fun startVpn() {
        // Arms the one-time success toast in setStatusText.
        connectionPending = true
        setAnimationFastSpeed()
        // The speed is set to 3.0 just before the start call and back to 1.0 right after it. The
        // isRunning observer then sets 1.0 or 0.4 once the state changes.
        V2RayServiceManager.startV2Ray(this)
        setAnimationNormalSpeed()
        // The connect animation plays 1 s later, and only when animations are enabled and a
        // network is available at this moment.
        if (settingsMmkv.decodeBool("animations_enabled", true) && Utils.isNetworkAvailable(this@MainActivity)) {
            Handler().postDelayed({ playConnectAnimation(this@MainActivity) }, 1000L)
        }
        // A coin flip picks one of two follow-ups. Heads checks for an ad after 5 s. Tails reloads
        // the server list right away, but only for the "File" config method.
        if (Random().nextBoolean()) {
            Handler().postDelayed({ onDelayedAdCheck(this@MainActivity) }, 5000L)
        } else {
            try {
                if (AppPreferences.getConfigMethod() == "File") {
                    loadServerList(false)
                }
            } catch (e: Exception) {
                println(e)
            }
        }
        // Notifications are fetched at 3 s and the connection test runs at 2.5 s. Both are
        // scheduled regardless of the coin flip.
        Handler().postDelayed({ onDelayedFetchNotifications(this@MainActivity) }, 3000L)
        Handler().postDelayed({ onDelayedConnectionTest(this@MainActivity) }, 2500L)
    }

    private fun playConnectAnimation(activity: MainActivity) {
        activity.binding.mainContent.successAnimation.visibility = View.VISIBLE
        activity.binding.mainContent.successAnimation.playAnimation()
        // The success animation stays visible for 4 s and is then hidden again.
        Handler().postDelayed({ hideConnectAnimation(activity) }, 4000L)
    }

    private fun hideConnectAnimation(activity: MainActivity) {
        activity.binding.mainContent.successAnimation.visibility = View.GONE
    }

    private fun onDelayedAdCheck(activity: MainActivity) {
        // The ad is offered only if the service is still running 5 s after the start. false keeps
        // maybeShowAd from opening the server list.
        if (activity.viewModel.isRunning.value == true) {
            activity.maybeShowAd(false)
        }
    }

    private fun onDelayedFetchNotifications(activity: MainActivity) {
        activity.fetchNotifications()
    }

    private fun onDelayedConnectionTest(activity: MainActivity) {
        try {
            // A failing connection test is dropped silently. The status text stays whatever it
            // was.
            activity.viewModel.testConnection()
        } catch (e: Exception) {
        }
    }

    fun setAnimationNormalSpeed() {
        binding.mainContent.connectAnimation.setSpeed(1.0f)
    }

    fun setVpnActive(active: Boolean) {
        vpnActive = active
    }

    /**
     * The background animation is only paused, so it stays visible, while the drawer header
     * animation is paused and also hidden.
     */
    fun updateAnimationVisibility() {
        if (settingsMmkv.decodeBool("animations_enabled", true)) {
            binding.mainContent.backgroundAnimation.playAnimation()
            binding.navDrawer.headerAnimation.playAnimation()
            binding.navDrawer.headerAnimation.visibility = View.VISIBLE
        } else {
            binding.mainContent.backgroundAnimation.pauseAnimation()
            binding.navDrawer.headerAnimation.pauseAnimation()
            binding.navDrawer.headerAnimation.visibility = View.GONE
        }
    }

    fun updateConnectionStatus() {
        // Uses the same text and speed pairs as the isRunning observer (1.0 connected, 0.4 not).
        // onResume gets the right state even if no LiveData change arrives.
        if (viewModel.isRunning.value == true) {
            setStatusText(this@MainActivity.getString(com.zenriro.alphav2ray.R.string.connection_connected))
            binding.mainContent.connectAnimation.setSpeed(1.0f)
        } else {
            setStatusText(this@MainActivity.getString(com.zenriro.alphav2ray.R.string.connection_not_connected))
            binding.mainContent.connectAnimation.setSpeed(0.4f)
        }
    }

    fun setAnimationFastSpeed() {
        binding.mainContent.connectAnimation.setSpeed(3.0f)
    }

    fun setStatusText(text: String?) {
        // The label is set before the check, so every status text is shown even when the toast
        // logic below fails.
        binding.mainContent.statusText.text = text
        try {
            // Matching is a case-insensitive substring test. For example, the fixed success prefix
            // followed by "Connection took 320ms" produces a toast reading "Connection took
            // 320ms". Later texts are not toasted, because connectionPending is now false.
            if (connectionPending && text != null && text.contains("connection took", ignoreCase = true)) {
                val msg = text.replace("\u2705 Success: ", "")
                Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show()
                connectionPending = false
                // "auto_check_ip_info" defaults to off. When on, the IP location dialog opens 1 s
                // after the success toast.
                if (settingsMmkv.decodeBool("auto_check_ip_info", false)) {
                    val ipDelay: Long = 1000L
                    Handler().postDelayed({ onDelayedIpCheck(this@MainActivity) }, ipDelay)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun onDelayedIpCheck(activity: MainActivity) {
        activity.checkLocation()
    }

    /**
     * An empty subid imports into the ViewModel's current subscription with newSub true. A
     * non-empty one imports into that id with newSub false.
     */
    fun importConfig(sub: String?, subid: String = "") {
        val targetSubId = if (subid.length == 0) {
            viewModel.subscriptionId
        } else {
            subid
        }
        val newSub = subid.length == 0
        var count = ConfigConverter.importConfig(sub, targetSubId, newSub)
        // A count of 0 or less means the raw text gave no configs. It is then passed through
        // Utils.decode and imported once more; the result of that second attempt decides the
        // outcome.
        if (count <= 0) {
            count = ConfigConverter.importConfig(Utils.decode(sub!!), targetSubId, newSub)
        }
        if (count > 0) {
            Toasty.success(this, com.zenriro.alphav2ray.R.string.toast_success, Toast.LENGTH_SHORT, true).show()
            // On success the custom server list opens with two display settings. Their defaults
            // are: servers message on, offline servers shown.
            val intent = Intent(this, Servers_Activity::class.java)
            intent.putExtra("Type", "Custom")
            intent.putExtra("SERVER_MESSAGE_ENABLED", settingsMmkv.decodeBool("servers_message_enabled", true))
            intent.putExtra("OFFLINE_SERVERS_HIDE", settingsMmkv.decodeBool("dont_show_offline_servers", false))
            startActivity(intent)
        } else {
            Toasty.error(this, com.zenriro.alphav2ray.R.string.toast_failure, Toast.LENGTH_SHORT, true).show()
        }
    }

    /**
     * Returns false only when reading or importing throws. An import that finds no configs still
     * returns true, after its own failure toast.
     */
    fun importFromClipboard(): Boolean {
        return try {
            importConfig(Utils.getClipboard(this))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun onQrScanClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.requestCameraAndScan()
    }

    private fun onPasteClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.importFromClipboard()
    }

    fun requestCameraAndScan(): Boolean {
        // The permission request is asynchronous. The scanner opens from the callback when
        // granted, and the method returns true before the user has answered.
        RxPermissions(this).request(Manifest.permission.CAMERA).subscribe { granted ->
            if (granted) {
                scannerLauncher.launch(Intent(this@MainActivity, ScannerActivity::class.java))
            } else {
                Toasty.error(this@MainActivity, com.zenriro.alphav2ray.R.string.toast_permission_denied, Toast.LENGTH_SHORT, true).show()
            }
        }
        return true
    }

    private fun onQrScanResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A scan that returns no "SCAN_RESULT" extra passes null to importConfig.
            importConfig(result.data?.getStringExtra("SCAN_RESULT"))
        }
    }

    private fun onFilePickerResult(result: ActivityResult) {
        val uri = result.data?.data
        // A cancelled picker or a result with no URI is ignored. Otherwise the URI goes to
        // FileOpenActivity with "OpenMain" false.
        if (result.resultCode == RESULT_OK && uri != null) {
            val intent = Intent()
            intent.data = uri
            intent.putExtra("OpenMain", false)
            intent.setClass(this, FileOpenActivity::class.java)
            startActivity(intent)
        }
    }

    private fun showProviderDialog() {
        // Reads the stored file config, whose provider, img and description fields fill the
        // dialog.
        val alphaConfig = AppPreferences.getCustomConfig()
        val dialog = Dialog(this, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        val binding = DialogProviderBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.providerText.text = alphaConfig.provider
        val rawImg = Utils.decodeBitmap(alphaConfig.img)
        // The corner radius is 15% of the decoded image width. For example, a 200 px wide image
        // gets a 30 px radius.
        binding.providerImage.setImageBitmap(Utils.getRoundedBitmap(rawImg, rawImg.getWidth() * 0.15f))
        // The description is rendered as HTML. With LinkMovementMethod its links can be tapped
        // inside the dialog.
        binding.descriptionText.text = HtmlCompat.fromHtml(alphaConfig.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        binding.closeButton.setOnClickListener { view ->
            dialog.cancel()
            // Closing the provider dialog may show an interstitial, under the same throttle as
            // maybeShowAd. false keeps the server list from opening.
            maybeShowAd(false)
        }
        dialog.show()
    }

    private fun showQrOrPasteMenu(menuDialog: Dialog, activity: MainActivity, v: View) {
        menuDialog.cancel()
        // Reuses qr_copy_menu_layout but hides its createnew and ping_tcp rows, leaving the QR and
        // paste actions wired below.
        val dialog = Dialog(activity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        dialog.setContentView(com.zenriro.alphav2ray.R.layout.qr_copy_menu_layout)
        val createnew = dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.createnew)
        createnew.visibility = View.GONE
        val ping_tcp = dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.ping_tcp)
        ping_tcp.visibility = View.GONE
        dialog.show()
        val qr = dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.qr)
        qr.setOnClickListener { view -> onQrScanClicked(dialog, activity, view) }

        val paste = dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.paste)
        paste.setOnClickListener { view -> onPasteClicked(dialog, activity, view) }
    }

    private fun onImportFileClicked(dialog: Dialog, activity: MainActivity, v: View) {
        dialog.cancel()
        // A file import is refused while the service runs. Only a stopped service reaches the
        // chooser.
        if (activity.viewModel.isRunning.value == true) {
            Toasty.warning(activity, "Please Stop VPN Service and Try Again", Toast.LENGTH_SHORT, true).show()
        } else {
            activity.showFileChooser()
        }
    }

    private fun onClearConfigClicked(dialog: Dialog, activity: MainActivity, v: View) {
        dialog.cancel()
        val toast: Toast
        if (activity.viewModel.isRunning.value == true) {
            toast = Toasty.warning(activity, "Please Stop VPN Service Before Clear Config\u2757\ufe0f", Toast.LENGTH_LONG, true)
        } else {
            // Clearing switches the method back to "Default" and redraws the cards from the
            // built-in server selection.
            AppPreferences.setConfigMethod(ConfigMethod.Default)
            activity.updateMainUi()
            toast = Toasty.success(activity, "Config Cleared ", Toast.LENGTH_SHORT, true)
        }
        toast.show()
    }

    private fun showFileChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits the picker to content that can
        // be opened as a stream.
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            filePickerLauncher.launch(Intent.createChooser(intent, getString(com.zenriro.alphav2ray.R.string.title_file_chooser)))
        } catch (e: ActivityNotFoundException) {
            toastResource(com.zenriro.alphav2ray.R.string.toast_require_file_manager)
        }
    }

    private fun onSettingsDialogConfirmed(activity: MainActivity, view: View) {
        activity.loadingDialog.cancel()
        // Sets the stored version code to 37, the threshold updateMainUi checks, so the upgrade
        // dialog does not appear again. The server list is then reloaded with the visible loading
        // dialog.
        AppPreferences.setVersionCode(37)
        activity.loadServerList(true)
    }

    private fun onLoadServersClicked(activity: MainActivity, view: View) {
        activity.loadingDialog.cancel()
        activity.loadServerList(true)
    }

    private fun openServerActivity(configType: Int) {
        // "createConfigType" takes EConfigType.value, and the editor gets the current subscription
        // id so a new config is added to it.
        startActivity(
            Intent()
                .putExtra("createConfigType", configType)
                .putExtra("passact", true)
                .putExtra("subscriptionId", viewModel.subscriptionId)
                .setClass(this, ServerActivity::class.java)
        )
    }

    private fun onDelayedShowLoading(activity: MainActivity) {
        activity.loadingDialog.show()
        // Marks the posted load-servers dialog as showing, so a later updateMainUi call does not
        // build a second one over it.
        activity.dialogShowing = true
    }

    internal fun updateMainUi() {
        // Version bookkeeping runs only after first start. A stored 0 becomes 22. Since 22 is
        // below 37, the next updateMainUi call, for example on the next resume, shows the upgrade
        // dialog.
        if (AppPreferences.isFirstStart() == false) {
            if (AppPreferences.getVersionCode() == 0) {
                val previousVersion = 22
                AppPreferences.setVersionCode(previousVersion)
            } else if (AppPreferences.getVersionCode() < 37) {
                // Created once and reused. Later calls only replace its content view.
                if (!this::loadingDialog.isInitialized) {
                    loadingDialog = Dialog(this, com.zenriro.alphav2ray.R.style.MyDialog)
                }
                dialogShowing = false
                val infoBinding = DialogInfoBinding.inflate(layoutInflater)
                loadingDialog.setContentView(infoBinding.root)
                infoBinding.actionButton.setOnClickListener { view -> onSettingsDialogConfirmed(this@MainActivity, view) }
                loadingDialog.show()
                dialogShowing = true
            }
        }

        val configMethod = AppPreferences.getConfigMethod()
        // The sections below are separate ifs keyed on the method. "Default" fills both cards from
        // the built-in server and package list. "Custom_SNI" uses the built-in server plus an SNI
        // package card. "Custom" uses the package list plus the custom server. "File" fills both
        // cards from the stored file config.
        if (configMethod == "Default" || configMethod == "Custom_SNI") {
            val selectedGuid = mainMmkv.decodeString("SELECTED_SERVER")
            // On first start with no built-in server selected, the method returns here and leaves
            // both cards untouched. A load-servers dialog is posted 1.2 s later unless
            // loadingDialog is already showing or another dialog holds dialogShowing.
            if ((selectedGuid == null || selectedGuid.length == 0) && AppPreferences.isFirstStart() == true) {
                if (!this::loadingDialog.isInitialized) {
                    loadingDialog = Dialog(this, com.zenriro.alphav2ray.R.style.MyDialog)
                }
                if (!loadingDialog.isShowing && !dialogShowing) {
                    loadingDialog.setCancelable(true)
                    val loadBinding = DialogLoadServersBinding.inflate(layoutInflater)
                    loadingDialog.setContentView(loadBinding.root)
                    loadBinding.loadButton.setOnClickListener { view -> onLoadServersClicked(this@MainActivity, view) }
                    Handler().postDelayed({ onDelayedShowLoading(this@MainActivity) }, 1200L)
                }
                return
            }

            // Server lookup tries getNowServer first, then the server stored under the
            // SELECTED_SERVER guid. An empty string is used when no guid is saved.
            var selectedServer = AppPreferences.getNowServer()
            if (selectedServer == null) selectedServer = AppPreferences.getServer(selectedGuid ?: "")
            if (selectedServer == null) selectedServer = AppPreferences.getNowServer()

            if (selectedServer != null) {
                binding.mainContent.serverCard.countryText.text = selectedServer.Country
                binding.mainContent.serverCard.addressText.text = selectedServer.IP + " : " + selectedServer.Port
                binding.mainContent.serverCard.ispText.text = selectedServer.ISP
                binding.mainContent.serverCard.ispIcon.setImageResource(com.zenriro.alphav2ray.R.drawable.ic_isp)
                binding.mainContent.serverCard.pingLayout.visibility = View.GONE
                binding.mainContent.serverCard.loadingView.visibility = View.GONE
                // The flag drawable name is "flag_" plus the server's Flag, lowercased. For
                // example, Flag "US" becomes "flag_us", which Utils.getDrawableId resolves in this
                // package.
                binding.mainContent.serverCard.flagImage.setImageResource(Utils.getDrawableId(("flag_" + selectedServer.Flag).lowercase(), this))
                // SHADOWSOCKS is shortened to "S.Socks", and TROJAN is drawn at 11sp. Every other
                // type shows its enum name.
                when (selectedServer.Type) {
                    EConfigType.SHADOWSOCKS -> binding.mainContent.serverCard.typeText.text = "S.Socks"
                    EConfigType.TROJAN -> {
                        binding.mainContent.serverCard.typeText.setTextSize(11f)
                        binding.mainContent.serverCard.typeText.text = "TROJAN"
                    }
                    else -> binding.mainContent.serverCard.typeText.text = selectedServer.Type.name
                }
            }
        }

        if (configMethod == "Custom" || configMethod == "Default") {
            val packageName = AppPreferences.getPkg().toString()
            // The stored package name is turned into a PkgList entry. Its text, support, info,
            // shadow and img fields fill the package card.
            val pkgInfo = PkgList.valueOf(packageName)
            if (pkgInfo != null) {
                binding.mainContent.packageCard.titleText.text = pkgInfo.text
                binding.mainContent.packageCard.supportText.text = pkgInfo.support
                binding.mainContent.packageCard.infoText.text = pkgInfo.info
                // The extra icon is shown only for titles up to 17 characters. An 18-character
                // title hides it.
                binding.mainContent.packageCard.extraIcon.visibility = if (pkgInfo.text.length > 17) View.GONE else View.VISIBLE
                binding.mainContent.packageCard.shadowIcon.visibility = if (!pkgInfo.shadow) View.GONE else View.VISIBLE
                binding.mainContent.packageCard.packageImage.setImageResource(Utils.getDrawableId(pkgInfo.img, this))
            }
        }

        if (configMethod == "Custom") {
            // A missing custom selection or config returns here. Nothing later is skipped, since
            // the SNI and File sections need other methods.
            val guid = secondaryMmkv?.decodeString("SELECTED_SERVER") ?: return
            val config = AppPreferences.getServerConfig(guid) ?: return
            binding.mainContent.serverCard.countryText.text = config.remarks
            binding.mainContent.serverCard.addressText.text = config.proxyOutbound?.serverAddress + " : " + config.proxyOutbound?.serverPort
            // Custom servers have no ISP, so that slot shows the config's added time next to a
            // calendar icon.
            binding.mainContent.serverCard.ispText.text = config.addedTimeText
            binding.mainContent.serverCard.ispIcon.setImageResource(com.zenriro.alphav2ray.R.drawable.ic_calendar)
            binding.mainContent.serverCard.pingLayout.visibility = View.GONE
            binding.mainContent.serverCard.loadingView.visibility = View.GONE
            binding.mainContent.serverCard.flagImage.setImageResource(com.zenriro.alphav2ray.R.drawable.roundv2ray)
            when (config.configType) {
                EConfigType.SHADOWSOCKS -> {
                    binding.mainContent.serverCard.typeText.text = "S.Socks"
                    binding.mainContent.serverCard.typeText.setTextSize(12f)
                }
                EConfigType.TROJAN -> {
                    binding.mainContent.serverCard.typeText.setTextSize(11f)
                    binding.mainContent.serverCard.typeText.text = "TROJAN"
                }
                else -> {
                    binding.mainContent.serverCard.typeText.text = config.configType.name
                    binding.mainContent.serverCard.typeText.setTextSize(12f)
                }
            }
        }

        if (configMethod == "Custom_SNI") {
            // The saved SNI fills the package card, which tells the user that tapping it opens the
            // SNI editor.
            val sni = AppPreferences.getCustomSni()
            binding.mainContent.packageCard.titleText.text = "Custom SNI"
            binding.mainContent.packageCard.supportText.text = "Click to Edit"
            binding.mainContent.packageCard.infoText.text = "SNI : " + sni
            if (sni != null) {
                // The same 17-character limit as for package titles decides whether the extra icon
                // shows.
                binding.mainContent.packageCard.extraIcon.visibility = if (sni.length > 17) View.GONE else View.VISIBLE
            }
            binding.mainContent.packageCard.shadowIcon.visibility = View.GONE
            binding.mainContent.packageCard.packageImage.setImageResource(Utils.getDrawableId("ic_custom_sni", this))
        }

        if (configMethod == "File") {
            // A missing file config returns before any card is touched.
            val fileConfig = AppPreferences.getCustomConfig() ?: return
            binding.mainContent.serverCard.countryText.text = fileConfig.Country
            binding.mainContent.serverCard.addressText.text = fileConfig.IP + " : " + fileConfig.Port
            binding.mainContent.serverCard.ispText.text = fileConfig.ISP
            binding.mainContent.serverCard.ispIcon.setImageResource(com.zenriro.alphav2ray.R.drawable.ic_isp)
            binding.mainContent.serverCard.pingLayout.visibility = View.GONE
            binding.mainContent.serverCard.loadingView.visibility = View.GONE
            binding.mainContent.serverCard.flagImage.setImageResource(Utils.getDrawableId(("flag_" + fileConfig.Flag).lowercase(), this))
            when (fileConfig.config.configType) {
                EConfigType.SHADOWSOCKS -> {
                    binding.mainContent.serverCard.typeText.text = "S.Socks"
                    binding.mainContent.serverCard.typeText.setTextSize(12f)
                }
                EConfigType.TROJAN -> {
                    binding.mainContent.serverCard.typeText.setTextSize(11f)
                    binding.mainContent.serverCard.typeText.text = "TROJAN"
                }
                else -> {
                    binding.mainContent.serverCard.typeText.text = fileConfig.config.configType.name
                    binding.mainContent.serverCard.typeText.setTextSize(12f)
                }
            }
            binding.mainContent.packageCard.titleText.text = fileConfig.provider
            binding.mainContent.packageCard.supportText.text = fileConfig.support
            binding.mainContent.packageCard.infoText.text = "Custom Config File"
            binding.mainContent.packageCard.extraIcon.visibility = View.GONE
            binding.mainContent.packageCard.shadowIcon.visibility = View.VISIBLE
            val rawBitmap = Utils.decodeBitmap(fileConfig.img)
            // Here the radius equals the full bitmap width, where the provider dialog uses 15%.
            // For example, a 120 px wide image gets a 120 px radius.
            binding.mainContent.packageCard.packageImage.setImageBitmap(Utils.getRoundedBitmap(rawBitmap, rawBitmap.getWidth() * 1.0f))
        }
    }

    private fun observeStatus() {
        // The import check is delayed 1 s after onCreate. It runs once per instance, since only
        // this line posts it.
        Handler().postDelayed({ onDelayedDataRefresh(this@MainActivity) }, 1000L)
        // A successful file import ends here. The temporary config becomes the active one, the
        // method switches to "File", and the provider dialog opens 0.9 s later.
        viewModel.fileImported.observe(this) { imported ->
            if (imported == true) {
                if (viewModel.isRunning.value == true) {
                    Toasty.warning(this@MainActivity, "Please Stop VPN Service and Try Again", Toast.LENGTH_SHORT, true).show()
                } else {
                    AppPreferences.setCustomConfig(AppPreferences.getCustomConfigTemp())
                    AppPreferences.setConfigMethod(ConfigMethod.File)
                    updateMainUi()
                    Toasty.success(this@MainActivity, "File Import Successfully", Toast.LENGTH_SHORT, true).show()
                    Handler().postDelayed({ onDelayedProviderDialog(this@MainActivity) }, 900L)
                }
                // Reset after handling, because LiveData hands its last value to every new
                // observer. Without the reset, a recreated activity would import the same file
                // again.
                viewModel.fileImported.value = false
            }
        }
        viewModel.statusText.observe(this) { text ->
            setStatusText(text)
        }
        // Keeps vpnActive, icon tint, animation speed, status text and status-card focus in step
        // with the service state.
        viewModel.isRunning.observe(this) { isRunning ->
            setVpnActive(isRunning)
            if (isRunning) {
                binding.mainContent.connectIcon.setColorFilter(
                    ContextCompat.getColor(this@MainActivity, com.zenriro.alphav2ray.R.color.main_blue),
                    PorterDuff.Mode.SRC_IN
                )
                binding.mainContent.connectAnimation.setSpeed(1.0f)
                setStatusText(getString(com.zenriro.alphav2ray.R.string.connection_connected))
                binding.mainContent.statusCard.isFocusable = true
            } else {
                binding.mainContent.connectIcon.setColorFilter(
                    ContextCompat.getColor(this@MainActivity, com.zenriro.alphav2ray.R.color.colorUnselected),
                    PorterDuff.Mode.SRC_IN
                )
                binding.mainContent.connectAnimation.setSpeed(0.4f)
                setStatusText(getString(com.zenriro.alphav2ray.R.string.connection_not_connected))
                binding.mainContent.statusCard.isFocusable = false
            }
        }
        // Called after all three observers are attached, so any value it produces reaches them.
        viewModel.startListenBroadcast()
    }

    private fun copyAssets() {
        // Destination folder for the geo data files, resolved on the main thread before the IO
        // coroutine starts.
        val extFolder = Utils.userAssetPath(this)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val geo = arrayOf("geosite.dat", "geoip.dat")
                // Looks only at the asset root and picks just geosite.dat and geoip.dat. A file
                // already present in the folder is kept and never overwritten.
                assets.list("")
                    ?.filter { geo.contains(it) }
                    ?.filter { !File(extFolder, it).exists() }
                    ?.forEach {
                        val target = File(extFolder, it)
                        // Both streams are closed by use, including when copyTo throws. The
                        // surrounding catch then drops the error and skips the remaining file.
                        assets.open(it).use { input ->
                            FileOutputStream(target).use { output ->
                                input.copyTo(output)
                            }
                        }
                        "Copied from apk assets folder to ${target.absolutePath}"
                    }
            } catch (e: Exception) {
            }
        }
    }

    private fun onConnectClicked(activity: MainActivity, view: View) {
        // With a file config the server is fixed by the file, so a tap only names its provider and
        // offers an ad half the time. The server-type dialog is not shown.
        if (AppPreferences.getConfigMethod() == "File") {
            activity.toast("Config By : " + AppPreferences.getCustomConfig().provider)
            if (Random().nextBoolean()) {
                activity.maybeShowAd(false)
            }
            return
        }
        // The server-type dialog has three rows. Premium only toasts; free and custom cancel the
        // dialog and navigate.
        val dialog = Dialog(activity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        dialog.setContentView(com.zenriro.alphav2ray.R.layout.select_server_type_layout)
        dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.premium)
            .setOnClickListener { v -> onPremiumServersClicked(activity, v) }
        dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.free)
            .setOnClickListener { v -> onFreeServersClicked(dialog, activity, v) }
        dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.custom)
            .setOnClickListener { v -> onCustomServersClicked(dialog, activity, v) }
        dialog.show()
    }

    private fun onFreeServersClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        try {
            // An empty or missing "tls" list means servers were never loaded, so the reload dialog
            // opens instead. An exception while reading is ignored and the list opens anyway.
            val servers = AppPreferences.getServerList("tls")
            if (servers == null || servers.isEmpty()) {
                activity.showServerLoadError()
                return
            }
        } catch (e: Exception) {
        }
        // true lets maybeShowAd open the free list after any interstitial, or at once when none is
        // due.
        activity.maybeShowAd(true)
    }

    private fun onCustomServersClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        // Unlike importConfig and openFreeServers, this intent carries no display-setting extras.
        val intent = Intent(activity, Servers_Activity::class.java)
        intent.putExtra("Type", "Custom")
        activity.startActivity(intent)
    }

    private fun onPremiumServersClicked(activity: MainActivity, view: View) {
        Toasty.custom(activity, "Coming Soon...", com.zenriro.alphav2ray.R.drawable.ic_checkmark,
            com.zenriro.alphav2ray.R.color.colorPrimary, Toast.LENGTH_SHORT, true, true).show()
    }

    private fun onPackageClicked(activity: MainActivity, view: View) {
        val configMethod = AppPreferences.getConfigMethod()
        // A stored config type of "SHADOWSOCKS" blocks package selection before any method check,
        // including for file configs.
        if (AppPreferences.getConfigType() == "SHADOWSOCKS") {
            Toasty.warning(activity, "This Config Not Support For Package Based Tunnel \u2757\ufe0f", Toast.LENGTH_SHORT, true).show()
            return
        }
        // File configs have no package choice. Their provider details are shown instead.
        if (configMethod == "File") {
            activity.showProviderDialog()
            return
        }
        val dialog = Dialog(activity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        val optionBinding = DialogPackageOptionBinding.inflate(activity.layoutInflater)
        dialog.setContentView(optionBinding.root)
        dialog.show()
        optionBinding.selectPackageItem.setOnClickListener { v -> onPackageSelectClicked(configMethod, activity, dialog, v) }
        optionBinding.customSniItem.setOnClickListener { v -> showSniDialog(dialog, activity, v) }
    }

    private fun onPackageSelectClicked(configMethod: String?, activity: MainActivity, dialog: Dialog, view: View) {
        // Only these three methods open the package list. For any other method the tap just closes
        // the dialog.
        when (configMethod) {
            "Default", "Custom_SNI", "Custom" -> {
                val intent = Intent()
                intent.putExtra("isRunning", activity.viewModel.isRunning.value == true)
                intent.setClass(activity, PkgActivity::class.java)
                activity.startActivity(intent)
            }
        }
        dialog.cancel()
    }

    private fun showSniDialog(optionsDialog: Dialog, activity: MainActivity, view: View) {
        optionsDialog.cancel()
        val dialog = Dialog(activity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        val sniBinding = DialogSniBinding.inflate(activity.layoutInflater)
        dialog.setContentView(sniBinding.root)
        // A previously saved SNI is prefilled, so saving unchanged keeps it.
        if (!TextUtils.isEmpty(AppPreferences.getCustomSni())) {
            sniBinding.sniInput.setText(AppPreferences.getCustomSni())
        }
        dialog.show()
        sniBinding.cancelButton.setOnClickListener { dialog.cancel() }
        sniBinding.saveButton.setOnClickListener { v -> onSniSaveClicked(activity, sniBinding, dialog, v) }
    }

    private fun onSniSaveClicked(activity: MainActivity, sniBinding: DialogSniBinding, dialog: Dialog, view: View) {
        // Nothing changes while the service runs. The return also skips the redraw below.
        if (activity.vpnActive) {
            Toasty.warning(activity, "Please Stop VPN & Try Again").show()
            return
        }
        val sni = sniBinding.sniInput.text.toString()
        // An empty field turns SNI mode off by switching the method to "Default". The saved SNI
        // string itself stays stored.
        if (TextUtils.isEmpty(sni)) {
            AppPreferences.setConfigMethod(ConfigMethod.Default)
            Toasty.success(activity, "Default Mode").show()
            dialog.cancel()
        } else if (sni.contains(" ")) {
            Toasty.error(activity, "No Spaces Allowed").show()
        } else {
            // Leaving "Custom" for SNI mode means the card switches to the built-in servers, and
            // the toast says so.
            if (AppPreferences.getConfigMethod() == ConfigMethod.Custom.toString()) {
                Toasty.success(activity, "Switching to in-Build Servers").show()
            }
            AppPreferences.setCustomSni(sni)
            AppPreferences.setConfigMethod(ConfigMethod.Custom_SNI)
            Toasty.success(activity, "SNI Saved").show()
            dialog.cancel()
        }
        // Redraws the cards for every outcome that gets past the VPN check.
        activity.updateMainUi()
    }

    private fun showEasterEgg() {
        val dialog = Dialog(this, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        val animationBinding = DialogAnimationBinding.inflate(layoutInflater)
        dialog.setContentView(animationBinding.root)
        animationBinding.animationView.setSpeed(1.0f)
        animationBinding.animationView.setAnimation(com.zenriro.alphav2ray.R.raw.sunglz)
        dialog.show()
        // The animation dialog closes itself after 3 s.
        Handler().postDelayed({ dialog.cancel() }, 3000L)
    }

    private fun onDrawerOpenClicked(activity: MainActivity, view: View) {
        activity.binding.drawerLayout.openDrawer(activity.binding.navView)
    }

    private fun showTelegramMenu(activity: MainActivity, anchor: View) {
        val dialog = Dialog(activity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        val telegramBinding = DialogTelegramBinding.inflate(activity.layoutInflater)
        dialog.setContentView(telegramBinding.root)
        // Each row opens its own public Telegram link through Utils.openUrl. The dialog stays open
        // after a tap.
        telegramBinding.newsItem.setOnClickListener { view -> onTelegramChannelClicked(activity, view) }
        telegramBinding.groupItem.setOnClickListener { view -> onTelegramAlphaClicked(activity, view) }
        telegramBinding.chatItem.setOnClickListener { view -> onTelegramV2rayClicked(activity, view) }
        telegramBinding.configsItem.setOnClickListener { view -> onTelegramConfigsClicked(activity, view) }
        telegramBinding.stockItem.setOnClickListener { view -> onTelegramVpnStockClicked(activity, view) }
        telegramBinding.developerItem.setOnClickListener { view -> onTelegramDevClicked(activity, view) }
        dialog.show()
    }

    private fun onTelegramChannelClicked(activity: MainActivity, view: View) {
        Utils.openUrl(activity, "https://t.me/example_news")
    }

    private fun onTelegramAlphaClicked(activity: MainActivity, view: View) {
        Utils.openUrl(activity, "https://t.me/example_group")
    }

    private fun onTelegramV2rayClicked(activity: MainActivity, view: View) {
        Utils.openUrl(activity, "https://t.me/example_chat")
    }

    private fun onTelegramConfigsClicked(activity: MainActivity, view: View) {
        Utils.openUrl(activity, "https://t.me/example_share")
    }

    private fun onTelegramVpnStockClicked(activity: MainActivity, view: View) {
        Utils.openUrl(activity, "https://t.me/example_store")
    }

    private fun onTelegramDevClicked(activity: MainActivity, view: View) {
        Utils.openUrl(activity, "https://t.me/example_team")
    }

    private fun onSupportEnglishClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        // HelpActivity picks its content from the "Lang" extra: "en", "si" or "ir" in these three
        // handlers.
        activity.startActivity(Intent(activity, HelpActivity::class.java).putExtra("Lang", "en"))
    }

    private fun onSupportSinhalaClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.startActivity(Intent(activity, HelpActivity::class.java).putExtra("Lang", "si"))
    }

    private fun onSupportPersianClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.startActivity(Intent(activity, HelpActivity::class.java).putExtra("Lang", "ir"))
    }

    private fun onSupportTutorialClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        // The tutorial starts half a second after the dialog is cancelled.
        Handler().postDelayed({ onDelayedSupportTutorial(activity) }, 500L)
    }

    private fun onDelayedSupportTutorial(activity: MainActivity) {
        activity.startTutorial()
    }

    private fun onSupportLocationClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.checkLocation()
    }

    private fun onSupportNotificationsClicked(activity: MainActivity, dialog: Dialog, view: View) {
        // The stored notice is a JSON object with "title", HTML "text" and "url". A missing or
        // empty string only toasts and keeps the menu open.
        val jsonString = AppPreferences.getNotifyString()
        if (jsonString == null || jsonString.length == 0) {
            Toasty.warning(activity, "No Notifications", Toast.LENGTH_SHORT, true).show()
        } else {
            dialog.cancel()
            try {
                val jsonObj = JSONObject(jsonString)
                val notifyDialog = Dialog(activity, com.zenriro.alphav2ray.R.style.BigDialog)
                notifyDialog.setCancelable(true)
                val notifyBinding = DialogNotificationBinding.inflate(activity.layoutInflater)
                notifyDialog.setContentView(notifyBinding.root)
                notifyBinding.titleText.text = jsonObj.getString("title")
                notifyBinding.messageText.text = HtmlCompat.fromHtml(jsonObj.getString("text"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                notifyBinding.messageText.movementMethod = LinkMovementMethod.getInstance()
                val linkUrl = jsonObj.getString("url")
                notifyBinding.openButton.setOnClickListener { v -> onSupportNoticeClicked(notifyDialog, linkUrl, activity, v) }
                notifyDialog.show()
            } catch (e: Exception) {
                println(e)
            }
        }
    }

    private fun onSupportNoticeClicked(dialog: Dialog, link: String, activity: MainActivity, view: View) {
        dialog.cancel()
        // A url of "-" means no link. The button then only closes the dialog.
        if (link != "-") {
            Utils.openUrl(activity, link)
        }
    }

    private fun checkLocation() {
        // Skipped silently on first start or without a network, so no loading dialog appears in
        // those cases.
        if (AppPreferences.isFirstStart() != true && Utils.isNetworkAvailable(this@MainActivity)) {
            val dialog = Dialog(this@MainActivity, com.zenriro.alphav2ray.R.style.MyDialog)
            dialog.setCancelable(true)
            val loadingBinding = DialogAnimationBinding.inflate(layoutInflater)
            dialog.setContentView(loadingBinding.root)
            loadingBinding.animationView.setSpeed(1.0f)
            loadingBinding.animationView.setAnimation(com.zenriro.alphav2ray.R.raw.location)
            dialog.show()
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Runs on IO with a timeout argument of 10000. The raw response text and the
                    // open loading dialog both go to IpInfoDialog.
                    val response = Utils.getUrlContent("https://geo.example/ip", 10000)
                    // A child coroutine on Main, since IpInfoDialog works with views and the
                    // dialog.
                    launch(Dispatchers.Main) { showLocationInfo(response, dialog) }
                } catch (e: Exception) {
                    println(e)
                    // Toasts need the main thread
                    withContext(Dispatchers.Main) {
                        Toasty.error(this@MainActivity, "Failed to Get Location Info", Toast.LENGTH_SHORT, true).show()
                        dialog.cancel()
                    }
                }
            }
        }
    }

    private fun onStatusClicked(activity: MainActivity, view: View) {
        // Taps only count while connected. Each tap restarts the connection test and shows the
        // testing text first.
        if (activity.viewModel.isRunning.value == true) {
            activity.setStatusText(activity.getString(com.zenriro.alphav2ray.R.string.connection_test_testing))
            activity.viewModel.testConnection()
            if (activity.settingsMmkv.decodeBool("animations_enabled", true)) {
                // Each tap posts its own reset 3 s later, so the reset from the first tap clears
                // the count. For example, taps at 0, 0.5, 1, 1.5 and 2 s reach 5 at 2 s and show
                // the egg; a sixth tap makes 6 and does not.
                if (++activity.clickCount == 5) {
                    activity.showEasterEgg()
                }
                Handler().postDelayed({ resetClickCount(activity) }, 3000L)
            }
        }
    }

    private fun onExitClicked(activity: MainActivity, view: View) {
        // Utils.exitApp runs before finish(), so the app-wide exit happens while this activity
        // still exists.
        Utils.exitApp(activity)
        activity.finish()
    }

    private fun onDevPageClicked(activity: MainActivity, view: View) {
        Utils.openUrl(activity, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
    }

    private fun onShareClicked(activity: MainActivity, view: View) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "\ud83d\ude80 Alpha V2ray - Tunnel VPN\n\n\u2705 Download Now : https://play.google.com/store/apps/details?id=com.zenriro.alphav2ray\n\n\ud83c\udf89 Enjoy Telegram Free Internet Fast & Secure\n\n\ud83d\udc96 Don't Forget to Share with your Friends \ud83e\udd1d"
        )
        // A plain-text share goes through the system chooser with no title.
        intent.type = "text/plain"
        activity.startActivity(Intent.createChooser(intent, null))
    }

    private fun onPrivacyClicked(activity: MainActivity, view: View) {
        Utils.openUrl(activity, "https://app.example/privacy")
    }

    private fun onAutoCheckClicked(activity: MainActivity, view: View) {
        // This drawer item flips the theme through toggleMode.
        activity.toggleMode()
    }

    // Switches between light and dark theme
    private fun toggleMode() {
        if (AppPreferences.isDarkTheme() == true) {
            // The new mode applies to started activities and recreates them.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppPreferences.setDarkTheme(false)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppPreferences.setDarkTheme(true)
        }
    }

    private fun onSettingsClicked(activity: MainActivity, view: View) {
        activity.startActivity(
            Intent(activity, SettingsActivity::class.java)
                .putExtra("isRunning", activity.viewModel.isRunning.value == true)
        )
    }

    private fun onOpenStoreClicked(activity: MainActivity, view: View) {
        // Same store flow as the rate button, including the toast 2 s later.
        activity.openStoreListing()
    }

    private fun showSupportMenu(activity: MainActivity, anchor: View) {
        // Built from the same DialogHelpBinding as showHelpMenu with the same six actions, but it
        // is opened from the drawer and has no menu to close first.
        val dialog = Dialog(activity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        val binding = DialogHelpBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.show()
        binding.englishItem.setOnClickListener { view -> onSupportEnglishClicked(dialog, activity, view) }
        binding.sinhalaItem.setOnClickListener { view -> onSupportSinhalaClicked(dialog, activity, view) }
        binding.persianItem.setOnClickListener { view -> onSupportPersianClicked(dialog, activity, view) }
        binding.tutorialItem.setOnClickListener { view -> onSupportTutorialClicked(dialog, activity, view) }
        binding.locationItem.setOnClickListener { view -> onSupportLocationClicked(dialog, activity, view) }
        binding.notificationsItem.setOnClickListener { view -> onSupportNotificationsClicked(activity, dialog, view) }
    }

    private fun onAboutClicked(activity: MainActivity, view: View) {
        activity.startActivity(Intent(activity, AboutActivity::class.java))
    }

    private fun resetClickCount(activity: MainActivity) {
        activity.clickCount = 0
    }

    private fun showMainMenu(activity: MainActivity, anchor: View) {
        val dialog = Dialog(activity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        dialog.setContentView(com.zenriro.alphav2ray.R.layout.main_menu_layout)
        dialog.show()
        val createnew = dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.createnew)
        createnew.setOnClickListener { view -> onCreateNewMenuClicked(dialog, activity, view) }
        val addnew = dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.addnew)
        addnew.setOnClickListener { view -> showQrOrPasteMenu(dialog, activity, view) }
        val config = dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.clear)
        config.setOnClickListener { view -> onClearConfigClicked(dialog, activity, view) }
        val importfile = dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.importfile)
        importfile.setOnClickListener { view -> onImportFileClicked(dialog, activity, view) }
        val help = dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.help)
        help.setOnClickListener { view -> showHelpMenu(dialog, activity, view) }
    }

    /**
     * Replaces the main menu with the create menu. addfile opens a Telegram bot link; the four
     * protocol rows open the editor with their EConfigType value.
     */
    private fun onCreateNewMenuClicked(menuDialog: Dialog, activity: MainActivity, anchor: View) {
        menuDialog.cancel()
        val dialog = Dialog(activity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        dialog.setContentView(com.zenriro.alphav2ray.R.layout.create_new_menu_layout)
        dialog.show()
        dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.addfile)
            .setOnClickListener { view -> onAddFileClicked(dialog, activity, view) }
        dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.vless)
            .setOnClickListener { view -> onAddVlessClicked(dialog, activity, view) }
        dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.vmess)
            .setOnClickListener { view -> onAddVmessClicked(dialog, activity, view) }
        dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.trojan)
            .setOnClickListener { view -> onAddTrojanClicked(dialog, activity, view) }
        dialog.findViewById<LinearLayout>(com.zenriro.alphav2ray.R.id.shadowsocks)
            .setOnClickListener { view -> onAddShadowsocksClicked(dialog, activity, view) }
    }

    private fun onAddFileClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        Utils.openUrl(activity, "https://t.me/example_bot")
    }

    private fun onAddVlessClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.openServerActivity(EConfigType.VLESS.value)
    }

    private fun onAddVmessClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.openServerActivity(EConfigType.VMESS.value)
    }

    private fun onAddTrojanClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.openServerActivity(EConfigType.TROJAN.value)
    }

    private fun onAddShadowsocksClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.openServerActivity(EConfigType.SHADOWSOCKS.value)
    }

    private fun showHelpMenu(menuDialog: Dialog, activity: MainActivity, anchor: View) {
        // Opened from the main menu, so that menu is cancelled before the help dialog replaces it.
        menuDialog.cancel()
        val dialog = Dialog(activity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        val binding = DialogHelpBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.show()

        binding.englishItem.setOnClickListener { view -> onHelpEnglishClicked(dialog, activity, view) }
        binding.sinhalaItem.setOnClickListener { view -> onHelpSinhalaClicked(dialog, activity, view) }
        binding.persianItem.setOnClickListener { view -> onHelpPersianClicked(dialog, activity, view) }
        binding.tutorialItem.setOnClickListener { view -> onHelpTutorialClicked(dialog, activity, view) }
        binding.locationItem.setOnClickListener { view -> onLocationItemClicked(dialog, activity, view) }
        binding.notificationsItem.setOnClickListener { view -> onNotificationsClicked(activity, dialog, view) }
    }

    private fun onHelpEnglishClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.startActivity(Intent(activity, HelpActivity::class.java).putExtra("Lang", "en"))
    }

    private fun onHelpSinhalaClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.startActivity(Intent(activity, HelpActivity::class.java).putExtra("Lang", "si"))
    }

    private fun onHelpPersianClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.startActivity(Intent(activity, HelpActivity::class.java).putExtra("Lang", "ir"))
    }

    private fun onHelpTutorialClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        val retryDelay = 500L
        // The tutorial starts after 500 ms, the same delay as the drawer's tutorial item.
        Handler().postDelayed({ onDelayedStartTutorial(activity) }, retryDelay)
    }

    private fun onLocationItemClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.checkLocation()
    }

    private fun onNotificationsClicked(activity: MainActivity, dialog: Dialog, view: View) {
        // Same notice dialog as onSupportNotificationsClicked. Only the link handler it wires
        // differs by name.
        val jsonString = AppPreferences.getNotifyString()
        if (jsonString == null || jsonString.length == 0) {
            Toasty.warning(activity, "No Notifications", Toast.LENGTH_SHORT, true).show()
        } else {
            dialog.cancel()
            try {
                val jsonObj = JSONObject(jsonString)
                val notifyDialog = Dialog(activity, com.zenriro.alphav2ray.R.style.BigDialog)
                notifyDialog.setCancelable(true)
                val notifyBinding = DialogNotificationBinding.inflate(activity.layoutInflater)
                notifyDialog.setContentView(notifyBinding.root)
                notifyBinding.titleText.text = jsonObj.getString("title")
                notifyBinding.messageText.text = HtmlCompat.fromHtml(jsonObj.getString("text"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                notifyBinding.messageText.movementMethod = LinkMovementMethod.getInstance()
                val linkUrl = jsonObj.getString("url")
                notifyBinding.openButton.setOnClickListener { view -> onNoticeLinkClicked(notifyDialog, linkUrl, activity, view) }
                notifyDialog.show()
            } catch (e: Exception) {
                println(e)
            }
        }
    }

    private fun onNoticeLinkClicked(dialog: Dialog, url: String, activity: MainActivity, view: View) {
        dialog.cancel()
        if (url != "-") {
            Utils.openUrl(activity, url)
        }
    }

    ////update////////////////////////////////////////////
    private fun handleInstallState(installState: InstallState) {
        installState.toString()
        // Only when the update is downloaded can completeUpdate() install a flexible update, so
        // every other state is ignored.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            updateInstallDialog()
        }
    }

    private fun updateInstallDialog() {
        try {
            // The dialog cannot be cancelled, so the only way out is Install Now, which calls
            // completeUpdate. The Play update library then installs and restarts the app.
            val infoBinding = DialogInfoBinding.inflate(layoutInflater)
            infoBinding.titleText.text = "Update Downloaded  \u2705"
            infoBinding.messageText.setText(com.zenriro.alphav2ray.R.string.update_downloaded_text)
            infoBinding.actionText.text = "Install Now"
            val installDialog = Dialog(this@MainActivity, com.zenriro.alphav2ray.R.style.MyDialog)
            installDialog.setContentView(infoBinding.root)
            installDialog.setCancelable(false)
            // The handler cancels the dialog before completeUpdate, so the dialog is gone before
            // the restart begins.
            infoBinding.actionButton.setOnClickListener { view -> onInstallNowClicked(installDialog, this@MainActivity, view) }
            installDialog.show()
        } catch (e: Exception) {
        }
    }

    private fun onInstallNowClicked(updateInstallDlog: Dialog, activity: MainActivity, view: View) {
        updateInstallDlog.cancel()
        activity.appUpdateManager.completeUpdate()
    }

    private fun observeAppUpdate() {
        val appUpdate = appUpdateManager.appUpdateInfo
        // Only a successful check is handled. A failed task leaves connectedState unchanged and
        // starts no flow.
        appUpdate.addOnSuccessListener { appUpdateInformation ->
            if (appUpdateInformation.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInformation.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                appUpdateInfo = appUpdateInformation
                connectedState.value = true
                appUpdateInformation.availableVersionCode().toString()
                startUpdateFlow(appUpdateInfo)
            } else {
                connectedState.value = false
            }
        }
    }

    private fun startUpdateFlow(appUpdateInformation: AppUpdateInfo?) {
        // 1101 is the request code. The !! holds because the only caller sets appUpdateInfo just
        // before calling this.
        appUpdateManager.startUpdateFlowForResult(appUpdateInformation!!, AppUpdateType.FLEXIBLE, this, 1101)
    }

    private fun showServerLoadError() {
        // Reached when the free-server list is empty. Its Reload button runs loadServerList(true),
        // which shows the loading dialog.
        val dialog = Dialog(this@MainActivity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        val binding = DialogErrorBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.titleText.text = "Server Loading Error \u26a0\ufe0f"
        binding.messageText.text = "\u270d\ufe0f Please Note , Need a valid Internet Connection For Use This App First Time. ( to Load Server List ) . So , Please Reload Server List First."
        binding.actionText.text = "Reload"
        binding.iconImage.setImageResource(com.zenriro.alphav2ray.R.drawable.ic_cloud_cross)
        binding.actionButton.setOnClickListener { view -> onServerReloadClicked(dialog, this, view) }
        dialog.show()
    }

    private fun onServerReloadClicked(dialog: Dialog, activity: MainActivity, view: View) {
        dialog.cancel()
        activity.loadServerList(true)
    }

    private fun loadServerList(showToast: Boolean) {
        // The security check runs again before every server fetch, including the silent reloads
        // from loadBannerAd and startVpn.
        checkSecurity()
        // Both URLs extend the native HTTPS base: "/V2ray/" for the provider data and "/version"
        // for the version string.
        val providerFetch = this.getServerBaseUrl(true) + "/V2ray/"
        val versionFetch = this.getServerBaseUrl(true) + "/version"
        if (showToast) {
            Toasty.custom(this, "Loading Server List....", com.zenriro.alphav2ray.R.drawable.ic_cloud_download_white_24dp,
                com.zenriro.alphav2ray.R.color.colorPrimary, Toast.LENGTH_SHORT, true, true).show()
        }

        // The loading dialog is built in every case but shown only for user-started loads.
        // ServerListGate receives it either way.
        val dialog = Dialog(this@MainActivity, com.zenriro.alphav2ray.R.style.MyDialog)
        dialog.setCancelable(true)
        dialog.setContentView(com.zenriro.alphav2ray.R.layout.loading_layout)
        if (showToast) {
            dialog.show()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // The fetch runs off the main thread, and refreshServers switches back to Main for the
            // gate.
            refreshServers(versionFetch, dialog, showToast, providerFetch)
        }
    }

    fun getServerBaseUrl(b: Boolean): String {
        // The load is repeated in case this is called before onCreate's load. Repeated loads of
        // the same library are no-ops.
        System.loadLibrary("alphav2ray")
        return Get_API_URL(b)
    }

    private fun fetchNotifications() {
        val providerFetch = getServerBaseUrl(true)
        // The saved "NOTIFY" value, or the fixed default when none is saved, goes to StatsLoader.
        val defaultNotify = sharedPrefs.getString("NOTIFY", "324324324")
        lifecycleScope.launch(Dispatchers.IO) {
            loadNotifications(providerFetch, defaultNotify)
        }
    }

    internal fun fetchNotice() {
        val noticeUrl = getServerBaseUrl(true) + "/alphanotify.json"
        // The URL is built first, but the fetch runs only after first start and with a network
        // available.
        if (AppPreferences.isFirstStart() != true && Utils.isNetworkAvailable(this)) {
            lifecycleScope.launch(Dispatchers.IO) {
                loadNotice(noticeUrl)
            }
        }
    }

    private fun onDelayedDataRefresh(activity: MainActivity) {
        val bundle = activity.intent.extras
        // Runs once, 1 s after onCreate. It applies a file import passed in as the "isImport"
        // extra, guarded by importHandled.
        if (bundle != null && bundle.getBoolean("isImport", false) && !activity.importHandled) {
            activity.importHandled = true
            if (activity.vpnActive) {
                Toasty.warning(activity, "Please Stop VPN Service and Try Again", Toast.LENGTH_SHORT, true).show()
            } else {
                Toasty.success(activity, "File Import Successfully", Toast.LENGTH_SHORT, true).show()
                AppPreferences.setCustomConfig(AppPreferences.getCustomConfigTemp())
                AppPreferences.setConfigMethod(ConfigMethod.File)
                activity.updateMainUi()
                // The provider dialog opens 0.8 s after the import, the same follow-up as the
                // fileImported observer but 100 ms sooner.
                Handler().postDelayed({ onDelayedProviderDialog(activity) }, 800L)
            }
        }
    }

    private fun onDelayedStartTutorial(activity: MainActivity) {
        activity.startTutorial()
    }

    private fun onDelayedProviderDialog(activity: MainActivity) {
        activity.showProviderDialog()
    }

    private fun openFreeServers() {
        val intent = Intent(this, Servers_Activity::class.java)
        intent.putExtra("Type", "Free")
        // The server list gets two display settings from the SETTING store: servers message
        // (default on) and hiding offline servers (default off).
        intent.putExtra("SERVER_MESSAGE_ENABLED", settingsMmkv.decodeBool("servers_message_enabled", true))
        intent.putExtra("OFFLINE_SERVERS_HIDE", settingsMmkv.decodeBool("dont_show_offline_servers", false))
        startActivity(intent)
    }

    /**
     * These expose the SETTING and MAIN_DB stores to other code in this module.
     */
    internal fun getSettingsMmkv(): MMKV = settingsMmkv

    internal fun getServerMmkv(): MMKV = mainMmkv

    private suspend fun refreshServers(versionFetch: String, dialog: Dialog, showToast: Boolean, providerFetch: String) {
        // A failed version request is passed on as null, which the gate reports as a failed load.
        val version = try {
            // Newlines are stripped, so a response of "38\n" reaches the gate as "38".
            Utils.getUrlContent(versionFetch, 10000).replace("\n", "")
        } catch (e: Exception) {
            null
        }
        withContext(Dispatchers.Main) {
            // ServerListGate runs on the main thread because it may use the dialog and start UI
            // work. It receives the provider URL to fetch next.
            ServerListGate(version, showToast, this@MainActivity, dialog, providerFetch).run()
        }
    }

    private fun CoroutineScope.loadNotifications(providerFetch: String, defaultNotify: String?) {
        // Receives the calling IO scope so StatsLoader can launch its work within this activity's
        // lifecycle.
        StatsLoader(providerFetch, this@MainActivity, defaultNotify ?: "324324324").run(this)
    }

    private fun CoroutineScope.loadNotice(noticeUrl: String) {
        // Like loadNotifications, it runs in the IO scope that fetchNotice launched.
        NoticeLoader(noticeUrl, this@MainActivity).run(this)
    }

    private fun showLocationInfo(response: String, dialog: Dialog) {
        // Runs on Main from checkLocation's child coroutine. It receives the raw lookup response
        // and the loading dialog.
        IpInfoDialog(response, this@MainActivity, dialog).run()
    }
}
