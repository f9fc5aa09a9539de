/*
 * Edits one ServerConfig in place. onCreate loads or creates it and copies its fields into
 * EditTexts. save copies them back and stores the whole config under guid, and delete removes it
 * unless it is the selected server. The same config and outbound objects live from onCreate to
 * save, so fields the form lacks survive a save unchanged. Views hidden for a protocol still keep
 * and write back their loaded text.
 */
package com.zenriro.alphav2ray.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mmkv.MMKV
import com.zenriro.alphav2ray.R
import com.zenriro.alphav2ray.dto.EConfigType
import com.zenriro.alphav2ray.dto.ServerConfig
import com.zenriro.alphav2ray.dto.V2rayConfig.OutboundBean
import es.dmoral.toasty.Toasty
import unnamed.AppPreferences

/**
 * A custom config's form: a new one of type "createConfigType" under "subscriptionId", or the
 * stored one of "guid" to edit or delete.
 */
class ServerActivity : AppCompatActivity() {
    /**
     * An empty guid means a new config and also hides the delete button, so delete only ever runs
     * with a stored guid.
     */
    private val guid by lazy { intent.getStringExtra("guid") ?: "" }
    private lateinit var config: ServerConfig
    private lateinit var outbound: OutboundBean
    /**
     * Each pair links a view to an OutboundBean property. onCreate reads through get and save
     * writes through set, so a new text field needs only a pair here.
     */
    private val fields = listOf(
        R.id.method to OutboundBean::method, R.id.network to OutboundBean::network, R.id.security to OutboundBean::security,
        R.id.sni to OutboundBean::sni, R.id.host to OutboundBean::host, R.id.path to OutboundBean::path
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server)
        config = if (guid.isEmpty()) {
            // A createConfigType value that matches no type makes first throw; a missing extra
            // defaults to VMess.
            val type = EConfigType.values().first { it.value == intent.getIntExtra("createConfigType", EConfigType.VMESS.value) }
            ServerConfig(type, subscriptionId = intent.getStringExtra("subscriptionId") ?: "")
        } else {
            // If the stored config is missing, the screen closes, and return leaves onCreate
            // before the lateinit fields are used.
            AppPreferences.INSTANCE.getRawServerConfig(guid) ?: return finish()
        }
        // A config without an outbound gets a new empty one attached, so save always has an object
        // to fill.
        outbound = config.proxyOutbound ?: OutboundBean().also { config.proxyOutbound = it }
        val ss = config.configType == EConfigType.SHADOWSOCKS
        findViewById<TextView>(R.id.title_text).text = config.configType.text
        // One user field serves both cases: the id for VMess and VLESS, and the password for
        // Trojan and Shadowsocks. The same switch applies in save.
        findViewById<TextView>(R.id.user_label).text = if (usesId()) "ID" else "Password"
        findViewById<View>(R.id.method_group).visibility = if (ss) View.VISIBLE else View.GONE
        findViewById<View>(R.id.transport_group).visibility = if (ss) View.GONE else View.VISIBLE
        findViewById<View>(R.id.delete_button).visibility = if (guid.isEmpty()) View.GONE else View.VISIBLE
        field(R.id.remarks).setText(config.remarks)
        field(R.id.address).setText(outbound.serverAddress)
        // A port of 0, as in a new config, shows as an empty field.
        field(R.id.port).setText(if (outbound.serverPort > 0) outbound.serverPort.toString() else "")
        field(R.id.user).setText(if (usesId()) outbound.id else outbound.password)
        fields.forEach { (id, prop) -> field(id).setText(prop.get(outbound)) }
        findViewById<View>(R.id.save_button).setOnClickListener { save() }
        findViewById<View>(R.id.delete_button).setOnClickListener { delete() }
    }

    private fun usesId() = config.configType == EConfigType.VMESS || config.configType == EConfigType.VLESS

    private fun field(id: Int) = findViewById<EditText>(id)

    private fun text(id: Int) = field(id).text.toString().trim()

    private fun save() {
        // Address and port are the only required fields. Text that is not a whole number, such as
        // "80a", leaves port null, so nothing is saved.
        val port = text(R.id.port).toIntOrNull()
        if (text(R.id.address).isEmpty() || port == null) {
            Toasty.error(this, R.string.toast_failure, Toast.LENGTH_SHORT, true).show()
            return
        }
        config.remarks = text(R.id.remarks)
        outbound.serverAddress = text(R.id.address)
        outbound.serverPort = port
        if (usesId()) outbound.id = text(R.id.user) else outbound.password = text(R.id.user)
        fields.forEach { (id, prop) -> prop.set(outbound, text(id)) }
        AppPreferences.INSTANCE.addServerConfig(guid, config)
        Toasty.success(this, R.string.toast_success, Toast.LENGTH_SHORT, true).show()
        finish()
    }

    private fun delete() {
        // The selected config is never removed, as in the list.
        if (guid == MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).decodeString("SELECTED_SERVER")) {
            Toasty.warning(this, "The selected config cannot be deleted", Toast.LENGTH_SHORT, true).show()
            return
        }
        AppPreferences.INSTANCE.removeServerConfig(guid)
        finish()
    }
}
