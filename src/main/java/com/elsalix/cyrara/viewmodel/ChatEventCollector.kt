/*
 * Turns a stream of ChatEvent values into state changes on ChatTestingViewModel, acting as a
 * FlowCollector so a chat flow can be collected straight into it. A start event raises
 * isGenerating, each content chunk is added to the reply of the last message pair, and an error
 * event ends generation. All writes go through viewModel.updateState, and the code treats the last
 * pair in the list as the one being answered.
 */
package com.elsalix.cyrara.viewmodel

import app.intent.ChatErrorEvent
import app.intent.ChatEvent
import app.intent.ChatStartEvent
import app.intent.ContentIntent
import com.elsalix.chat.beans.Message
import com.elsalix.cyrara.viewmodel.bean.MessagePair
import kotlinx.coroutines.flow.FlowCollector
import com.zephyr.log.AppLogger

class ChatEventCollector(private val viewModel: ChatTestingViewModel) :
    FlowCollector<ChatEvent> {
    /**
     * Event types other than the three handled here reach the empty else branch and change
     * nothing.
     */
    override suspend fun emit(value: ChatEvent) {
        when (value) {
            ChatStartEvent -> {
                viewModel.updateState { it.copy(isGenerating = true) }
            }

            is ContentIntent -> {
                // Joins every existing assistant message of the last pair with the new chunk into
                // a single Assistant message, so the reply is held as one message that grows. For
                // example, aiMessages ["Hel"] plus chunk "lo" gives ["Hello"]. Null contents count
                // as empty text.
                viewModel.updateState { state ->
                    val pairs = state.messagePairs
                    val last = pairs.lastOrNull()
                    // With no pairs there is nowhere to put the chunk, so it is dropped and the
                    // state is returned unchanged.
                    if (last == null) {
                        state
                    } else {
                        state.copy(
                            messagePairs = pairs.dropLast(1) + last.copy(aiMessages = listOf(Message.Assistant(last.aiMessages.joinToString("") { it.content ?: "" } + value.content)))
                        )
                    }
                }
            }

            is ChatErrorEvent -> {
                val ex = value.error
                // An error replaces the partial answer with the error text; with no throwable,
                // generation ends and the answer is kept as a finished one.
                if (ex != null) {
                    // The shown text is a fixed prefix followed by the exception's message.
                    val errorMsg = "错误:\n${ex.message}"
                    AppLogger.error("由于异常完成对话回合，终止流: $errorMsg", ex)
                    viewModel.updateState { state ->
                        val pairs = state.messagePairs
                        val last = pairs.lastOrNull()
                        state.copy(
                            messagePairs = if (last != null) {
                                // The error text replaces all text streamed so far and marks the
                                // pair ERROR. With no pairs the list stays as it is, but
                                // isGenerating is still cleared.
                                pairs.dropLast(1) + last.copy(aiMessages = listOf(Message.Assistant(errorMsg)), state = MessagePair.State.ERROR)
                            } else {
                                pairs
                            },
                            isGenerating = false
                        )
                    }
                } else {
                    viewModel.updateState { state ->
                        state.copy(
                            messagePairs = state.messagePairs.map {
                                // Every WAITING pair becomes SUCCESS, not only the last one, and
                                // the other states are left as they are.
                                if (it.state == MessagePair.State.WAITING) it.copy(state = MessagePair.State.SUCCESS) else it
                            },
                            isGenerating = false
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
