/*
 * Converts between share links and ServerConfig objects, and stores or exports them. parse decodes
 * a link by its scheme into an outbound description, and importConfig runs it over pasted text and
 * saves each result through AppPreferences. shareServer and createQrCode go the other way: they
 * load a stored config by guid and encode it with toLink. normalize and fromMyServer apply the SNI
 * chosen in AppPreferences, so the package and config-method settings change every config they
 * return.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenriro.alphav2ray.dto.ConfigMethod
import com.zenriro.alphav2ray.dto.EConfigType
import com.zenriro.alphav2ray.dto.MyServer
import com.zenriro.alphav2ray.dto.PkgList
import com.zenriro.alphav2ray.dto.ServerConfig
import com.zenriro.alphav2ray.dto.V2rayConfig
import com.zenriro.alphav2ray.util.Utils
import org.json.JSONObject

/**
 * Custom configs to and from share links (VMess, VLESS, Trojan, Shadowsocks), and the config of a
 * built-in server.
 */
object ConfigConverter {
    /**
     * Adds every link in the text, one per line, as a custom config; the number added.
     */
    fun importConfig(text: String?, subscriptionId: String, isNew: Boolean): Int {
        var count = 0
        // A null text adds nothing and returns 0. Each line is trimmed and parsed on its own, and
        // any line parse rejects, blank ones included, is skipped without being counted.
        text?.lines()?.forEach { line ->
            val config = parse(line.trim()) ?: return@forEach
            config.subscriptionId = subscriptionId
            AppPreferences.INSTANCE.addServerConfig("", config)
            count++
        }
        return count
    }

    /**
     * Puts the config's link on the clipboard: 0 on success, else -1.
     */
    fun shareServer(context: Context, guid: String): Int {
        // A guid with no stored config, or a config with no outbound, yields no link, so the
        // result is -1 and the clipboard is left untouched.
        val link = shareLink(guid) ?: return -1
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("config", link))
        return 0
    }

    fun createQrCode(guid: String): Bitmap? {
        val link = shareLink(guid) ?: return null
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 512, 512)
        val w = matrix.width
        // Pixel i sits at column i % w and row i / w, the row-major order createBitmap expects.
        // For example, with w = 512, i = 1030 is column 6, row 2.
        val pixels = IntArray(w * matrix.height) { if (matrix.get(it % w, it / w)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, w, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * The stored config with the defaults a link may leave out, and the chosen package's SNI.
     */
    fun normalize(config: ServerConfig): ServerConfig {
        config.proxyOutbound?.let {
            // Only empty fields are filled, so values a link supplied are kept. A config with no
            // outbound skips this step and goes straight to withSni.
            if (it.network.isEmpty()) it.network = "tcp"
            if (config.configType == EConfigType.VLESS && it.encryption.isEmpty()) it.encryption = "none"
        }
        return withSni(config)
    }

    fun fromMyServer(server: MyServer?): ServerConfig? = server?.let { parse(it.V2ray) }?.let { withSni(it) }

    /**
     * The config with the custom SNI (Custom_SNI) or the chosen package's SNI; the "Custom"
     * package is the config's own SNI.
     */
    private fun withSni(config: ServerConfig): ServerConfig {
        val store = AppPreferences.INSTANCE
        val pkg = PkgList.valueOf(store.getPkg())
        // The custom-SNI method wins over the package: when it is set, the stored custom SNI is
        // used even if a package is chosen.
        if (store.getConfigMethod() == ConfigMethod.Custom_SNI.name) {
            config.proxyOutbound?.sni = store.getCustomSni()
        } else if (pkg != PkgList.Custom) {
            config.proxyOutbound?.sni = pkg.sni
        }
        return config
    }

    /**
     * The config of one share link, or null when it is not one.
     */
    fun parse(link: String): ServerConfig? = try {
        val type = Utils.getConfigType(link)
        val o = V2rayConfig.OutboundBean()
        val config = ServerConfig(configType = type, proxyOutbound = o)
        if (type == EConfigType.VMESS) {
            // A VMess link carries a base64 JSON object after the scheme. add, port and id are
            // required, because getString throws and parse then returns null; the other fields
            // default to empty.
            val json = JSONObject(Utils.decode(link.substringAfter("://")))
            config.remarks = json.optString("ps")
            o.serverAddress = json.getString("add")
            o.serverPort = json.getString("port").toInt()
            o.id = json.getString("id")
            o.network = json.optString("net").ifEmpty { "tcp" }
            o.headerType = json.optString("type")
            o.host = json.optString("host")
            o.path = json.optString("path")
            o.security = json.optString("tls")
            o.sni = json.optString("sni")
        } else {
            val body = link.substringAfter("://").substringBefore("#")
            // The legacy Shadowsocks link is base64 of method:password@host:port
            val uri = Uri.parse(if (body.contains('@')) link else "ss://" + Utils.decode(body) + "#" + link.substringAfter("#", ""))
            config.remarks = uri.fragment ?: ""
            // Brackets are stripped from IPv6 hosts, and toLink adds them back. A URI with no port
            // gives -1, which the final check rejects.
            o.serverAddress = uri.host.removeSurrounding("[", "]")
            o.serverPort = uri.port
            val user = uri.userInfo
            if (type == EConfigType.SHADOWSOCKS) {
                // A userInfo with a colon is taken as plain method:password. Without a colon it is
                // taken as base64 of that pair, the form toLink writes.
                val plain = if (user.contains(':')) user else Utils.decode(user)
                o.method = plain.substringBefore(':')
                o.password = plain.substringAfter(':')
            } else {
                if (type == EConfigType.TROJAN) o.password = user else o.id = user
                o.network = uri.getQueryParameter("type") ?: "tcp"
                o.security = uri.getQueryParameter("security") ?: if (type == EConfigType.TROJAN) "tls" else ""
                o.encryption = uri.getQueryParameter("encryption") ?: if (type == EConfigType.VLESS) "none" else ""
                o.sni = uri.getQueryParameter("sni") ?: ""
                o.host = uri.getQueryParameter("host") ?: ""
                o.path = uri.getQueryParameter("path") ?: ""
                o.serviceName = uri.getQueryParameter("serviceName") ?: ""
                o.flow = uri.getQueryParameter("flow") ?: ""
                o.headerType = uri.getQueryParameter("headerType") ?: ""
            }
        }
        // A config needs a non-empty address and a positive port; otherwise the result is null,
        // just as when anything above throws.
        if (o.serverAddress.isEmpty() || o.serverPort <= 0) null else config
    } catch (e: Exception) {
        null
    }

    fun toLink(config: ServerConfig): String? {
        val o = config.proxyOutbound ?: return null
        val host = if (o.serverAddress.contains(':')) "[${o.serverAddress}]" else o.serverAddress
        val remarks = Uri.encode(config.remarks)
        return when (config.configType) {
            EConfigType.VMESS -> {
                // aid is always written as 0. The remarks go into ps unencoded, since the whole
                // object is base64-encoded.
                val json = JSONObject().put("v", "2").put("ps", config.remarks).put("add", o.serverAddress)
                    .put("port", o.serverPort.toString()).put("id", o.id).put("aid", "0").put("net", o.network)
                    .put("type", o.headerType).put("host", o.host).put("path", o.path).put("tls", o.security).put("sni", o.sni)
                "vmess://" + Base64.encodeToString(json.toString().toByteArray(), Base64.NO_WRAP)
            }
            EConfigType.SHADOWSOCKS -> {
                // URL-safe base64 without padding or line wrapping keeps +, / and = out of the
                // user part.
                val user = Base64.encodeToString("${o.method}:${o.password}".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING)
                "ss://$user@$host:${o.serverPort}#$remarks"
            }
            else -> {
                // Empty values are dropped, so a field unset on parse stays absent. For example,
                // with only security tls and type ws set, the query is security=tls&type=ws.
                val query = listOf(
                    "encryption" to o.encryption, "flow" to o.flow, "security" to o.security, "sni" to o.sni, "type" to o.network,
                    "headerType" to o.headerType, "host" to o.host, "path" to o.path, "serviceName" to o.serviceName
                ).filter { it.second.isNotEmpty() }.joinToString("&") { "${it.first}=${Uri.encode(it.second)}" }
                val user = Uri.encode(if (config.configType == EConfigType.TROJAN) o.password else o.id)
                "${config.configType.scheme}://$user@$host:${o.serverPort}?$query#$remarks"
            }
        }
    }

    /**
     * Reads the config through getRawServerConfig and never passes it through normalize or
     * withSni, so the package SNI is not applied to shared links or QR codes.
     */
    private fun shareLink(guid: String): String? = AppPreferences.INSTANCE.getRawServerConfig(guid)?.let { toLink(it) }
}
