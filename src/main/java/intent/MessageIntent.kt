package intent

import com.elsalix.chat.beans.Message
import com.elsalix.cyrara.viewmodel.ChatState2
import com.elsalix.cyrara.viewmodel.bean.MessagePair

/**
 * The chat test's state update when the stream throws: the waiting pair shows [message] as an error
 * and generation ends.
 */
class MessageIntent(private val message: String, kind: Int) : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 {
        val last = state.messagePairs.lastOrNull() ?: return state.copy(isGenerating = false)
        return state.copy(
            messagePairs = state.messagePairs.dropLast(1) +
                last.copy(aiMessages = listOf(Message.Assistant(message)), state = MessagePair.State.ERROR),
            isGenerating = false
        )
    }
}
