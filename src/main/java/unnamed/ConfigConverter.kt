package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.zenriro.alphav2ray.dto.MyServer
import com.zenriro.alphav2ray.dto.ServerConfig

/**
 * Custom configs to and from share links (VMess, VLESS, Trojan, Shadowsocks), and the config of a
 * built-in server.
 */
object ConfigConverter {
    fun importConfig(text: String?, subscriptionId: String, isNew: Boolean): Int {
        TODO("issue 8")
    }

    fun shareServer(context: Context, guid: String): Int {
        TODO("issue 8")
    }

    fun createQrCode(guid: String): Bitmap? {
        TODO("issue 8")
    }

    fun normalize(config: ServerConfig): ServerConfig {
        TODO("issue 8")
    }

    fun fromMyServer(server: MyServer?): ServerConfig? {
        TODO("issue 8")
    }
}
