package com.elsalix.cyrara.viewmodel.bean

import com.elsalix.cyrara.viewmodel.bean.MessagePair.State
import com.elsalix.chat.beans.Message

/**
 * Pairs one user message with its AI messages and state.
 */
data class MessagePair(
    val userMessage: Message.User,
    val aiMessages: List<Message>,
    val state: State,
    val timestamp: Long
) {
    /** WAITING while the reply streams; ERROR and SUCCESS when it ended. */
    enum class State { WAITING, ERROR, SUCCESS }
}
