/*
 * A mutable set of chat settings with empty or null defaults, and a nested network config that is
 * filled in place.
 */
package app.chat

import app.net.prefs.MutableNetworkConfig

/** The editable copy of [com.elsalix.chat.inner.ChatConfig] that ChatRepository.updateConfig hands out. */
class MutableChatConfig {
    var apiKey: String = ""
    var modelName: String = ""
    var prompt: String? = null
    var tools: List<Any>? = null
    var netConfig: MutableNetworkConfig = MutableNetworkConfig()
}
