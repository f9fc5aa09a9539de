package unnamed

/**
 * Reachability time of a host, for the custom list's delay column.
 */
object PingUtil {
    fun ping(host: String): Long {
        TODO("issue 9")
    }
}
