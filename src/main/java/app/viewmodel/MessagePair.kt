package app.viewmodel

import com.elsalix.cyrara.viewmodel.bean.MessagePair.State
import com.elsalix.chat.beans.Message

/**
 * Pairs one user message with its AI messages and state.
 */
data class MessagePair(
    val userMessage: Message.User,
    val aiMessage: List<Message>,
    val state: State,
    val timestamp: Long
) {
}
