package app.net

/**
 * Where and how the chat request goes: the endpoint that replaces the placeholder URL, the timeout in
 * seconds (0 is none), a SOCKS proxy as "host:port" (null or unparsable is none).
 */
data class NetworkConfig(
    val endpoint: String,
    val timeoutSeconds: Long,
    val proxyUrl: String?,
    val notWorkingDomains: List<String>,
)
