/*
 * Binds settings views to the multi-process "SETTING" store. The radio groups and switches write
 * on every change, while the bypass selection stays in the adapter until onPause. The services
 * read the routing mode and bypass list only when they start, so a running connection sees changes
 * only after a restart.
 */
package com.zenriro.alphav2ray.ui

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zenriro.alphav2ray.R
import com.zenriro.alphav2ray.dto.AppInfo
import com.zenriro.alphav2ray.dto.ERoutingMode
import unnamed.BaseActivity
import unnamed.BypassAppListAdapter

/**
 * Writes the "SETTING" store that MainActivity, Servers_Activity, the adapters and the services
 * read. The bypass list is saved as a JSON array of package names when the screen is left.
 */
class SettingsActivity : BaseActivity() {
    private val settings by lazy { MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE) }
    private lateinit var bypassAdapter: BypassAppListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        if (intent.getBooleanExtra("isRunning", false)) {
            findViewById<View>(R.id.running_note).visibility = View.VISIBLE
        }
        bindChoice(findViewById(R.id.mode_group), "pref_mode", "VPN")
        val routing = findViewById<RadioGroup>(R.id.routing_group)
        val names = resources.getStringArray(R.array.routing_modes)
        // Each routing mode gets one button, labeled by ordinal from routing_modes, so that array
        // needs a name for every mode in enum order. RadioGroup gives these id-less buttons
        // generated ids, which bindChoice's listener looks up.
        ERoutingMode.values().forEach { mode ->
            routing.addView(RadioButton(this).apply { text = names[mode.ordinal]; tag = mode.value })
        }
        bindChoice(routing, "routing_mode", ERoutingMode.GLOBAL_PROXY.value)
        // The same defaults as the readers use
        val switches = mapOf("animations_enabled" to true, "auto_server_reload_enabled" to true,
            "auto_check_ip_info" to false, "servers_message_enabled" to true,
            "dont_show_offline_servers" to false, "auto_default_package" to false)
        val list = findViewById<View>(R.id.settings_list)
        // Each key must tag a SwitchCompat inside settings_list. A default applies only while its
        // key was never written.
        for ((key, default) in switches) {
            list.findViewWithTag<SwitchCompat>(key).apply {
                isChecked = settings.decodeBool(key, default)
                setOnCheckedChangeListener { _, checked -> settings.encode(key, checked) }
            }
        }
        val pm = packageManager
        // FLAG_SYSTEM marks system apps for the adapter, and the list is sorted by label.
        val apps = pm.getInstalledApplications(0).map {
            AppInfo(it.loadLabel(pm).toString(), it.packageName, it.loadIcon(pm),
                it.flags and ApplicationInfo.FLAG_SYSTEM != 0, 0)
        }.sortedBy { it.appName }
        // A missing bypass_apps string makes Gson return null, so the adapter starts with no
        // selection.
        val chosen = Gson().fromJson(settings.decodeString("bypass_apps"), Array<String>::class.java)
        bypassAdapter = BypassAppListAdapter(this, apps, chosen?.toSet())
        findViewById<RecyclerView>(R.id.bypass_list).apply {
            layoutManager = LinearLayoutManager(this@SettingsActivity)
            adapter = bypassAdapter
        }
    }

    override fun onPause() {
        super.onPause()
        // The selection is saved on every pause, so a screen sent to the background also persists
        // it.
        settings.encode("bypass_apps", Gson().toJson(bypassAdapter.getSelectedPackages()))
    }

    private fun bindChoice(group: RadioGroup, key: String, default: String) {
        // The stored button is checked before the listener is set, so setup writes nothing. A
        // stored value that tags no button leaves the group unchecked.
        group.findViewWithTag<RadioButton>(settings.decodeString(key, default))?.isChecked = true
        // The value written is the checked button's tag, the same string bindChoice looks up, so
        // every button's tag must be a String.
        group.setOnCheckedChangeListener { _, id -> settings.encode(key, group.findViewById<View>(id).tag as String) }
    }
}
