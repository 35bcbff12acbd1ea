/*
 * Builds one lazily created OkHttp client. Its interceptor and proxy selector read the current
 * NetworkConfig from prefsHolder on every request, so a change to the holder applies without
 * rebuilding the client. The interceptor redirects placeholder-host requests and sets per-call
 * timeouts. The proxy selector turns proxyUrl into either a SOCKS proxy or no proxy.
 */
package app.net.prefs

import app.chat.prefs.ChatPrefsHolder
import app.net.NetworkConfig
import com.elsalix.core.parseNameAndNumber
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The network config in force and the one OkHttp client that follows it: requests to the placeholder
 * host go to the configured endpoint, with its timeout and SOCKS proxy, read at each request.
 */
object ChatPrefsProvider {
    private const val PLACEHOLDER_HOST = "okhttp.interceptor.will.update.this"

    val prefsHolder = ChatPrefsHolder(NetworkConfig("", 30L, null, emptyList()))

    /** The other chat settings (tool-call display, fallback text, the shell's root and list). */
    val otherPrefsHolder = ChatPrefsHolder()

    /**
     * The holder must hold a NetworkConfig, or this cast throws ClassCastException. It is read
     * again on every access, never cached.
     */
    private val config: NetworkConfig get() = prefsHolder.reference.get() as NetworkConfig

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val net = config
                val request = chain.request().let {
                    // url(String) takes the whole endpoint, so the original path and query are
                    // replaced as well. An endpoint that is not a valid http or https URL makes
                    // this call throw IllegalArgumentException.
                    if (it.url.host == PLACEHOLDER_HOST) it.newBuilder().url(net.endpoint).build() else it
                }
                // The chain timeouts take an Int, so the Long is clamped to Int range first: 30
                // stays 30 and -5 becomes 0. OkHttp reads 0 as no timeout.
                val seconds = net.timeoutSeconds.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
                chain.withConnectTimeout(seconds, TimeUnit.SECONDS)
                    .withReadTimeout(seconds, TimeUnit.SECONDS)
                    .withWriteTimeout(seconds, TimeUnit.SECONDS)
                    .proceed(request)
            }
            .proxySelector(object : ProxySelector() {
                override fun select(uri: URI?): List<Proxy> {
                    // A null proxyUrl gives (null, null) and therefore NO_PROXY. The parsed pair
                    // is read as host, then port.
                    val (host, port) = config.proxyUrl?.parseNameAndNumber() ?: (null to null)
                    return listOf(
                        if (host != null && port != null) Proxy(Proxy.Type.SOCKS, InetSocketAddress(host, port))
                        else Proxy.NO_PROXY
                    )
                }

                // Failed proxy connections get no extra handling here.
                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
            })
            .build()
    }
}
