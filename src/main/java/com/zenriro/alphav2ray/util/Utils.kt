/*
 * Gathers stateless helpers for the activities and services: blocking downloads, network and
 * clipboard checks, base64 decoding of links and images, bitmap rounding, the core's asset folder
 * and a signing-certificate check. decode, decodeServerLink and decodeBitmap share one private
 * decoder that maps URL-safe characters first. They accept the same input and differ only in how
 * they fail. isTampered compares getSignature's hex digest with releaseSignatures.
 */
package com.zenriro.alphav2ray.util

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Base64
import com.zenriro.alphav2ray.dto.EConfigType
import com.zenriro.alphav2ray.service.V2RayServiceManager
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.UUID

object Utils {
    /**
     * Digests of the release signing certificate. This build carries none, so every install
     * counts as tampered.
     */
    private val releaseSignatures: Set<String> = emptySet()

    /**
     * Blocking GET: the body as text, or an exception on any failure.
     */
    fun getUrlContent(url: String, timeout: Int): String {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = timeout
            conn.readTimeout = timeout
            // Reading responseCode sends the request with both timeouts already set, in
            // milliseconds, where 0 waits without limit. A 404, for example, becomes an
            // IOException "HTTP 404 for" plus the URL.
            if (conn.responseCode !in 200..299) {
                throw IOException("HTTP ${conn.responseCode} for $url")
            }
            return conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // disconnect runs after success and failure alike, including the status error.
            conn.disconnect()
        }
    }

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A non-Activity context has no task, so NEW_TASK is needed or startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 0 when there is no drawable of that name.
     */
    fun getDrawableId(name: String, context: Context): Int {
        // getIdentifier looks up by name at runtime, so a drawable reached only this way must keep
        // its exact file name.
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    /**
     * The type from a link's scheme, e.g. "vless://..." gives VLESS.
     */
    fun getConfigType(text: String): EConfigType {
        val scheme = text.substringBefore("://").lowercase()
        return EConfigType.values().firstOrNull { it.scheme == scheme }
            ?: throw IllegalArgumentException("Unknown config type: $scheme")
    }

    /**
     * A server list entry carries its link base64-encoded.
     */
    fun decodeServerLink(text: String): String {
        // Unlike decode, this call lets bad base64 throw IllegalArgumentException.
        return String(base64(text), Charsets.UTF_8)
    }

    fun newServerId(): String {
        // Removing the dashes leaves 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

    /**
     * Base64, standard or URL-safe, with or without padding; "" when it does not decode.
     */
    fun decode(text: String): String {
        return try {
            String(base64(text), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    private fun base64(text: String): ByteArray {
        // '-' and '_' become '+' and '/', so URL-safe text decodes with the standard alphabet; for
        // example, "aGk" decodes to "hi".
        return Base64.decode(text.replace('-', '+').replace('_', '/'), Base64.DEFAULT)
    }

    fun getClipboard(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is read; the result is null when the clipboard is empty or that
        // item has no text.
        return clipboard.primaryClip?.getItemAt(0)?.text?.toString()
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, and == true turns that into
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Asks the running VPN service to stop (key 4).
     */
    fun stopVService(context: Context) {
        // The session of either service listens for key 4, so this stops the proxy-only service
        // too. When no session is registered, the broadcast goes unanswered.
        context.sendBroadcast(
            Intent(V2RayServiceManager.ACTION_SERVICE).setPackage(context.packageName).putExtra("key", 4)
        )
    }

    /**
     * A base64 PNG or JPEG, such as a file config's provider image.
     */
    fun decodeBitmap(base64: String): Bitmap {
        val bytes = base64(base64)
        // Malformed base64 throws from the decoder, and undecodable bytes give null from
        // BitmapFactory; both end as IllegalArgumentException.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw IllegalArgumentException("Not an image")
    }

    fun getRoundedBitmap(bitmap: Bitmap, radius: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The rounded rectangle is drawn first. SRC_IN then keeps the bitmap's pixels only inside
        // that shape, leaving the corners transparent, which ARGB_8888's alpha allows. The input
        // bitmap is not changed.
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

    /**
     * The folder for the core's geo files, created when missing.
     */
    fun userAssetPath(context: Context): String {
        val dir = File(context.filesDir, "assets")
        // mkdirs returns false when the folder already exists; the result is ignored because the
        // path is returned either way.
        dir.mkdirs()
        return dir.absolutePath
    }

    fun exitApp(context: Context) {
        (context as? Activity)?.finishAffinity()
    }

    /**
     * Hex SHA-256 over the app's signing certificates (the digest of nothing when unsigned).
     */
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val digest = MessageDigest.getInstance("SHA-256")
        // Several signers feed one digest in array order, so the result matches one exact set and
        // order of certificates. It is 64 lowercase hex characters.
        info.signatures?.forEach { digest.update(it.toByteArray()) }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    fun isTampered(): Boolean {
        // The current application is read by reflection, so the check needs no Context argument; a
        // null application counts as tampered.
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        return app == null || getSignature(app) !in releaseSignatures
    }
}
