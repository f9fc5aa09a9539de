/*
 * Measures latency to a host, either by a reachability check or by a TCP connect, as elapsed
 * wall-clock milliseconds, and turns every failure into -1.
 */
package unnamed

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Reachability time of a host, for the custom list's delay column, and connect time of a port,
 * for Ping All (TCP).
 */
object PingUtil {
    /**
     * Blocking; -1 when the host cannot be resolved or does not answer within 3 s.
     */
    fun ping(host: String): Long {
        return try {
            // The clock starts before name resolution, so DNS time counts toward the result.
            val start = System.currentTimeMillis()
            if (InetAddress.getByName(host).isReachable(3000)) System.currentTimeMillis() - start else -1L
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * Blocking; -1 when the port cannot be connected within 3 s.
     */
    fun tcping(host: String, port: Int): Long {
        return try {
            val start = System.currentTimeMillis()
            // use closes the socket whether the connect succeeds or throws; a connect that took 85
            // ms returns 85.
            Socket().use { it.connect(InetSocketAddress(host, port), 3000) }
            System.currentTimeMillis() - start
        } catch (e: Exception) {
            -1L
        }
    }
}
