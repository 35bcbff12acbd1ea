/*
 * Holds a NetworkConfig, a ChatConfig or a default OtherChatPrefs in an AtomicReference. Both
 * getters cast whatever is stored, so reading the getter that does not match the stored type
 * throws ClassCastException.
 */
package app.chat.prefs

import com.elsalix.chat.inner.ChatConfig
import app.net.NetworkConfig
import java.util.concurrent.atomic.AtomicReference

/**
 * Chat 配置对象持有器
 */
class ChatPrefsHolder {
    val reference: AtomicReference<Any?>

    constructor(config: NetworkConfig) {
        reference = AtomicReference(config)
    }

    constructor(config: ChatConfig) {
        reference = AtomicReference(config)
    }

    constructor() {
        reference = AtomicReference(OtherChatPrefs(false, "", false, true, ""))
    }

    val chatPrefs: ChatConfig
        get() = reference.get() as ChatConfig
    val prefs: OtherChatPrefs?
        get() = reference.get() as OtherChatPrefs?
}
