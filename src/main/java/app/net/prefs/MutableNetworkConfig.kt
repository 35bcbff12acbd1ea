/*
 * Mutable network settings whose defaults match ChatPrefsProvider's initial NetworkConfig: an
 * empty endpoint, 30 seconds and no proxy.
 */
package app.net.prefs

/** The editable copy of [app.net.NetworkConfig] that a config updater fills. */
class MutableNetworkConfig {
    var endpoint: String = ""
    var timeoutSeconds: Long = 30L
    var proxyUrl: String? = null
    var notWorkingDomains: MutableList<String> = mutableListOf()
}
