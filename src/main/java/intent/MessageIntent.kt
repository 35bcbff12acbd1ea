/*
 * Turns a stream failure into a chat-test state update, applied as a function from state to state.
 */
package intent

import com.elsalix.chat.beans.Message
import com.elsalix.cyrara.viewmodel.ChatTestingState
import com.elsalix.cyrara.viewmodel.bean.MessagePair

/**
 * The chat test's state update when the stream throws: the waiting pair shows [message] as an error
 * and generation ends.
 */
class MessageIntent(private val message: String, kind: Int) : (ChatTestingState) -> ChatTestingState {
    override fun invoke(state: ChatTestingState): ChatTestingState {
        // With no pairs, only generation ends; otherwise the last pair is replaced and the earlier
        // ones are kept.
        val last = state.messagePairs.lastOrNull() ?: return state.copy(isGenerating = false)
        return state.copy(
            messagePairs = state.messagePairs.dropLast(1) +
                last.copy(aiMessages = listOf(Message.Assistant(message)), state = MessagePair.State.ERROR),
            isGenerating = false
        )
    }
}
