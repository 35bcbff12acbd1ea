/*
 * A single-method callback that changes a MutableChatConfig in place, so a lambda can implement
 * it.
 */
package app.config

import app.chat.MutableChatConfig

/** Edits the chat config in ChatRepository.updateConfig. */
fun interface ConfigUpdater {
    fun update(config: MutableChatConfig)
}
