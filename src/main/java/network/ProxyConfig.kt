/*
 * Holds the host's network settings, all unset until read, with a zero timeout.
 */
package network

import java.net.Proxy

/** The host's network settings as HookEntryAction reads them: API URL, timeout, SOCKS proxy. */
class ProxyConfig {
    var apiUrl: String? = null
    var timeoutMillis: Long = 0L
    var proxy: Proxy? = null
}
