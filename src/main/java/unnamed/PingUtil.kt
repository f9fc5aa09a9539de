package unnamed

import java.net.InetAddress

/**
 * Reachability time of a host, for the custom list's delay column.
 */
object PingUtil {
    /**
     * Blocking; -1 when the host cannot be resolved or does not answer within 3 s.
     */
    fun ping(host: String): Long {
        return try {
            val start = System.currentTimeMillis()
            if (InetAddress.getByName(host).isReachable(3000)) System.currentTimeMillis() - start else -1L
        } catch (e: Exception) {
            -1L
        }
    }
}
