/*
 * Checks, under Robolectric, how the app handles share links of the vless, vmess, trojan and
 * shadowsocks schemes: parsing them, turning them back into links, storing them, and importing
 * them through the clipboard, the QR scanner, the create and edit form, and a JSON file. Every
 * test reads and writes servers through the one AppPreferences.INSTANCE, so the checks that expect
 * exactly one or three guids hold only if the store is empty when a test begins. Activities are
 * built with Robolectric.buildActivity. The intents they start are taken from their shadows and
 * handed by hand to the next activity, so one test can follow a flow across several screens.
 * Dialog buttons are pressed in the latest dialog shown, and delayed work runs by advancing the
 * main looper's clock.
 */
package com.zenriro.alphav2ray

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.client.android.Intents
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.CaptureActivity
import com.zenriro.alphav2ray.dto.ConfigMethod
import com.zenriro.alphav2ray.dto.EConfigType
import com.zenriro.alphav2ray.dto.MyServer
import com.zenriro.alphav2ray.dto.PkgList
import com.zenriro.alphav2ray.dto.V2rayConfig.OutboundBean
import com.zenriro.alphav2ray.ui.MainActivity
import com.zenriro.alphav2ray.ui.ScannerActivity
import com.zenriro.alphav2ray.ui.ServerActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.Base64
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppPreferences
import unnamed.ConfigConverter

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    /**
     * One user id shared by the links and the form below, so parsed outbounds can be compared with
     * it directly.
     */
    private val id = "27848739-7e62-4138-9fd3-098a63964b6b"
    /**
     * The query carries the transport and TLS fields and the fragment carries the remarks; %2Fws
     * and %20 are percent-escapes, so the parse must give path /ws and remarks My VLESS.
     */
    private val vless = "vless://$id@example.org:443?encryption=none&security=tls&sni=sni.example&type=ws&host=h.example&path=%2Fws#My%20VLESS"
    /**
     * vmess carries a base64 JSON object instead of a URL: ps becomes the remarks, and the
     * expected outbound below takes headerType none from the type field.
     */
    private val vmess = "vmess://" + b64("""{"v":"2","ps":"vm","add":"10.0.0.5","port":443,"id":"$id","aid":"0","net":"ws","type":"none","host":"h","path":"/p","tls":"tls","sni":"s"}""")
    /**
     * The user part is the password; no security parameter is given, yet the expected outbound
     * below has security tls, so parsing must supply it for trojan.
     */
    private val trojan = "trojan://secret@10.0.0.6:8443?sni=t.example#Trojan"
    /**
     * Only the method:password part is encoded, with the URL-safe alphabet and no padding, while
     * the host and port after @ stay readable.
     */
    private val ss = "ss://" + Base64.getUrlEncoder().withoutPadding().encodeToString("aes-256-gcm:pass".toByteArray()) + "@10.0.0.7:8388#SS"
    /**
     * Older form: method, password, host and port are encoded together with the standard alphabet,
     * and only the remarks stay outside.
     */
    private val ssLegacy = "ss://" + b64("chacha20-ietf-poly1305:pw@10.0.0.8:8389") + "#Old"
    /**
     * A getter, so the application is looked up at each use rather than once when the test object
     * is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val store = AppPreferences.INSTANCE

    /**
     * Standard alphabet with padding, unlike the URL-safe unpadded encoder used for ss.
     */
    private fun b64(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    /**
     * Replaces the primary clip with plain text, which the import calls in the paste test then
     * read.
     */
    private fun clip(text: String) = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))

    /**
     * Runs the full create, start and resume setup, then drains every activity started on the way,
     * so a later nextStartedActivity sees only what the test itself caused.
     */
    private fun launchMain(intent: Intent = Intent()) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        .also { while (shadowOf(it).nextStartedActivity != null) Unit }

    /**
     * Advances the paused main looper's clock by ms, running every posted or delayed task that
     * falls due in that window.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Acts on the most recently shown dialog, so it must come right after the step that opened
     * that dialog.
     */
    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun linksOfTheFourTypesParseAndRoundTrip() {
        // Each link is mapped to the outbound its parse must equal; mapOf keeps insertion order,
        // which the remarks check after the loop depends on.
        val expected = mapOf(
            vless to OutboundBean("example.org", 443, id = id, encryption = "none", network = "ws", security = "tls", sni = "sni.example", host = "h.example", path = "/ws"),
            vmess to OutboundBean("10.0.0.5", 443, id = id, network = "ws", security = "tls", sni = "s", host = "h", path = "/p", headerType = "none"),
            trojan to OutboundBean("10.0.0.6", 8443, password = "secret", security = "tls", sni = "t.example"),
            ss to OutboundBean("10.0.0.7", 8388, password = "pass", method = "aes-256-gcm"),
            ssLegacy to OutboundBean("10.0.0.8", 8389, password = "pw", method = "chacha20-ietf-poly1305"),
        )
        for ((link, outbound) in expected) {
            // With !!, a link that fails to parse ends the test with a NullPointerException rather
            // than an assertion message.
            val config = ConfigConverter.parse(link)!!
            // The link is the assertion message, so a failure names which of the five links broke.
            assertEquals(link, outbound, config.proxyOutbound)
            // The type's scheme must equal the link prefix, e.g. ss for both shadowsocks forms.
            assertEquals(link.substringBefore("://"), config.configType.scheme)
            // toLink need not reproduce the original text; its link only has to parse back to the
            // same type, remarks and outbound.
            val again = ConfigConverter.parse(ConfigConverter.toLink(config)!!)!!
            assertEquals(listOf(config.configType, config.remarks, outbound), listOf(again.configType, again.remarks, again.proxyOutbound))
        }
        // Remarks come from the decoded fragment (My%20VLESS gives My VLESS), or from ps for
        // vmess.
        assertEquals(listOf("My VLESS", "vm", "Trojan", "SS", "Old"), expected.keys.map { ConfigConverter.parse(it)!!.remarks })
        // A link with no host before the port must give null rather than a config without an
        // address.
        assertNull(ConfigConverter.parse("vless://$id@:443"))
        // Text with no scheme also gives null.
        assertNull(ConfigConverter.parse("junk"))
    }

    @Test
    fun configsTakeThePackageOrCustomSni() {
        // Adds a server whose config is the vless link above, so its own sni is sni.example.
        store.addServer("", MyServer("Japan", "ISP", "example.org", "443", EConfigType.VLESS, vless, "JP", "0ms", "tls", "", true))
        store.setConfigMethod(ConfigMethod.Default)
        // The Default method leaves the link's own sni in place.
        assertEquals("sni.example", store.getServerConfig("").proxyOutbound!!.sni)
        store.setPkg(PkgList.Zoom)
        // Once the Zoom package is chosen, its sni replaces the link's even though the method is
        // still Default.
        assertEquals("zoom.us", store.getServerConfig("").proxyOutbound!!.sni)
        store.setCustomSni("my.sni")
        store.setConfigMethod(ConfigMethod.Custom_SNI)
        // Custom_SNI takes the stored custom sni over the package's.
        assertEquals("my.sni", store.getServerConfig("").proxyOutbound!!.sni)
        // A null server gives a null config rather than an exception.
        assertNull(ConfigConverter.fromMyServer(null))
        // A vless config with its encryption blanked is saved; the returned guid is used for the
        // reads below.
        val guid = store.addServerConfig("", ConfigConverter.parse("vless://$id@example.org:443?type=ws").apply { this!!.proxyOutbound!!.encryption = "" })
        store.setConfigMethod(ConfigMethod.Custom)
        // In Custom mode the blank encryption is read back as none.
        assertEquals("none", store.getServerConfig(guid).proxyOutbound!!.encryption)
        // The package sni, still Zoom, is applied to saved custom configs too.
        assertEquals("zoom.us", store.getServerConfig(guid).proxyOutbound!!.sni)
        store.setConfigMethod(ConfigMethod.File)
        // In File mode the same guid gives no config.
        assertNull(store.getServerConfig(guid))
    }

    @Test
    fun pasteImportsLinksAndOpensTheCustomListElseShowsTheFailure() {
        val main = launchMain()
        clip(vless)
        main.importFromClipboard()
        val list = shadowOf(main).nextStartedActivity
        // One valid link is enough for the import to open Servers_Activity with Type set to
        // Custom.
        assertEquals(listOf(Servers_Activity::class.java.name, "Custom"), listOf(list.component!!.className, list.getStringExtra("Type")))
        // A base64 block of newline-separated links with a trailing newline; the empty last line
        // adds nothing, so the list grows from one config to three.
        clip(b64("$trojan\n$ss\n"))
        main.importFromClipboard()
        // Guids come back in insertion order: the first paste's vless, then the two from the
        // block.
        assertEquals(listOf("My VLESS", "Trojan", "SS"), store.getServerGuids().map { store.getRawServerConfig(it as String).remarks })
        // Both empty text and text that is not a link must give the failure toast and start
        // nothing.
        for (junk in listOf("", "not a link")) {
            // The second paste above also started Servers_Activity and that launch was never read,
            // so it is cleared before the null check.
            shadowOf(main).clearNextStartedActivities()
            clip(junk)
            main.importFromClipboard()
            assertEquals(main.getString(R.string.toast_failure), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun qrScanResultImports() {
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        // The scanner starts the zxing CaptureActivity for a result as soon as it is set up.
        val capture = shadowOf(scanner).nextStartedActivityForResult.intent
        assertEquals(CaptureActivity::class.java.name, capture.component!!.className)
        // Returns what a successful scan gives: the trojan link under the zxing result extra.
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK, Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, trojan))
        // The scanner finishes with RESULT_OK; its result intent is reused below as MainActivity's
        // scan result.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)

        val main = launchMain()
        // Granted beforehand, so the permission check passes without a prompt and the scanner is
        // started at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.requestCameraAndScan()
        val scan = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ScannerActivity::class.java.name, scan.component!!.className)
        // Hands MainActivity the scanner's own result, so the scanner need not run under it.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        // single() also proves that this is the only server saved.
        assertEquals("Trojan", store.getRawServerConfig(store.getServerGuids().single() as String).remarks)
        assertEquals(Servers_Activity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Builds ServerActivity from the intent and types each pair's text into the EditText with that
     * id.
     */
    private fun form(intent: Intent, vararg values: Pair<Int, String>): ServerActivity {
        val form = Robolectric.buildActivity(ServerActivity::class.java, intent).setup().get()
        values.forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        return form
    }

    @Test
    fun createNewSavesAConfigThatCanBeEditedAndDeleted() {
        val main = launchMain()
        main.findViewById<View>(R.id.main_menu_button).performClick()
        click(R.id.createnew)
        // The menu button opens a dialog, createnew opens a second one, and vless there starts the
        // form.
        click(R.id.vless)
        val create = shadowOf(main).nextStartedActivity
        // The type travels as its int value; 0 is only the fallback when the extra is missing.
        assertEquals(EConfigType.VLESS.value, create.getIntExtra("createConfigType", 0))
        // Only remarks, address, port, id, network and path are filled in; the expected link below
        // has no security or encryption parameter, so empty fields add nothing.
        form(create, R.id.remarks to "Mine", R.id.address to "10.0.0.9", R.id.port to "443", R.id.user to id, R.id.network to "ws", R.id.path to "/x")
            .findViewById<View>(R.id.save_button).performClick()
        val guid = store.getServerGuids().single() as String
        // The path is escaped (/x becomes %2Fx) and the remarks become the fragment.
        assertEquals("vless://$id@10.0.0.9:443?type=ws&path=%2Fx#Mine", ConfigConverter.toLink(store.getRawServerConfig(guid)))

        // Opening by guid edits the saved config instead of creating a new one.
        val edit = Intent().putExtra("guid", guid).putExtra("isRunning", false)
        // The edit form is filled from the saved config.
        assertEquals("Mine", form(edit).findViewById<EditText>(R.id.remarks).text.toString())
        form(edit, R.id.remarks to "Renamed").findViewById<View>(R.id.save_button).performClick()
        // Saving an edit keeps the same guid and adds no entry.
        assertEquals(listOf(guid), store.getServerGuids())
        assertEquals("Renamed", store.getRawServerConfig(guid).remarks)
        form(edit).findViewById<View>(R.id.delete_button).performClick()
        // Pressing delete on this form leaves the list unchanged, while the same press below, on a
        // form opened without the isRunning extra, removes the config.
        assertEquals(listOf(guid), store.getServerGuids())

        // A create form reached straight from an intent, skipping the menu dialogs.
        val trojanForm = Intent().putExtra("createConfigType", EConfigType.TROJAN.value)
        form(trojanForm, R.id.address to "10.0.0.6", R.id.port to "8443", R.id.user to "pw").findViewById<View>(R.id.save_button).performClick()
        // Index 1, because the new config is appended after the vless one.
        val second = store.getServerGuids()[1] as String
        assertEquals("pw", store.getRawServerConfig(second).proxyOutbound!!.password)
        form(Intent().putExtra("guid", second)).findViewById<View>(R.id.delete_button).performClick()
        // Only the vless config is left after the trojan delete.
        assertEquals(listOf(guid), store.getServerGuids())
    }

    @Test
    fun shareCopiesTheLinkAndQrDrawsIt() {
        // Imports the vmess link without any activity, so exactly one guid exists.
        ConfigConverter.importConfig(vmess, "", true)
        val guid = store.getServerGuids().single() as String
        // 0 means the link was shared; it is put on the clipboard and read back below.
        assertEquals(0, ConfigConverter.shareServer(app, guid))
        val shared = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // Compared after parsing, since the shared text need not match the original base64 text
        // exactly.
        assertEquals(ConfigConverter.parse(vmess)!!.proxyOutbound, ConfigConverter.parse(shared)!!.proxyOutbound)
        val qr = ConfigConverter.createQrCode(guid)!!
        // Copies the bitmap's ARGB pixels row by row, with the stride equal to the width, as
        // zxing's luminance source expects.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // Decoding the drawn QR code must give exactly the shared link text.
        assertEquals(shared, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)
        // An unknown guid gives -1.
        assertEquals(-1, ConfigConverter.shareServer(app, "missing"))
    }

    @Test
    fun importFileSwitchesToFileModeAndClearConfigReturnsToDefault() {
        // A blank 40x40 PNG, base64-encoded into the img field below, so the file carries an image
        // that decodes.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val file = File(app.cacheDir, "config.json")
        // The import file: v2ray holds the trojan link base64-encoded, and the other fields feed
        // the cards and the dialog checked below.
        file.writeText(
            JSONObject().put("v2ray", b64(trojan)).put("provider", "Provider").put("description", "<b>Hi</b>").put("support", "Any ISP")
                .put("host", "10.0.0.6").put("port", "8443").put("country", "Japan").put("countryCode", "JP").put("isp", "Example ISP")
                .put("version", 1).put("img", Base64.getEncoder().encodeToString(png.toByteArray())).toString()
        )
        val picking = launchMain()
        picking.findViewById<View>(R.id.main_menu_button).performClick()
        click(R.id.importfile)
        // The import menu item asks for a document; its result is given as a file Uri that points
        // at the JSON.
        shadowOf(picking).receiveResult(shadowOf(picking).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The intent started next is run as FileOpenActivity, which must pass control to
        // MainActivity with isImport true.
        val opener = Robolectric.buildActivity(FileOpenActivity::class.java, shadowOf(picking).nextStartedActivity).setup().get()
        val next = shadowOf(opener).nextStartedActivity
        assertEquals(listOf(MainActivity::class.java.name, true), listOf(next.component!!.className, next.getBooleanExtra("isImport", false)))

        // A fresh MainActivity receives the import intent, as if the opener had launched it.
        val main = launchMain(next)
        // One second of looper time lets the work posted by the import run before the checks.
        idle(1000)
        // Importing switches the method to File, stored by its enum name.
        assertEquals(ConfigMethod.File.name, store.getConfigMethod())
        assertEquals("Japan", main.findViewById<View>(R.id.server_card).findViewById<TextView>(R.id.country_text).text)
        // The card joins the file's host and port with " : ".
        assertEquals("10.0.0.6 : 8443", main.findViewById<View>(R.id.server_card).findViewById<TextView>(R.id.address_text).text)
        assertEquals("Provider", main.findViewById<View>(R.id.package_card).findViewById<TextView>(R.id.title_text).text)
        // The config read now comes from the file's trojan link, at 10.0.0.6.
        assertEquals("10.0.0.6", store.getServerConfig("").proxyOutbound!!.serverAddress)
        // A further 800 ms lets the later dialog appear; it shows the provider named in the file.
        idle(800)
        assertEquals("Provider", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.provider_text).text)

        main.findViewById<View>(R.id.main_menu_button).performClick()
        click(R.id.clear)
        // Clearing the config returns the method to Default.
        assertEquals(ConfigMethod.Default.name, store.getConfigMethod())
    }
}
