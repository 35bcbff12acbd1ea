/*
 * Runs one user chat turn against the view model. run first refreshes the repository config, then
 * swaps in a new WAITING pair for the message and builds the history from the updated state. It
 * sends that history, led by the system prompt when there is one. The returned flow is collected
 * by ChatEventCollector, and upstream failures go to ChatTestingViewModelChatErrorHandler, so run
 * suspends until the flow ends.
 */
package com.elsalix.cyrara.viewmodel

import com.elsalix.cyrara.ui.compose.ConfigRefreshHandler
import com.elsalix.cyrara.viewmodel.bean.MessagePair
import com.elsalix.cyrara.viewmodel.bean.MessagePair.State
import com.elsalix.chat.beans.Message
import kotlinx.coroutines.flow.catch

/**
 * 用户发起对话
 * */
class ChatTestingViewModelChatBody(
    private val viewModel: ChatTestingViewModel,
    private val message: String
) {
    suspend fun run() {
        viewModel.chatRepository.updateConfig(ConfigRefreshHandler(viewModel, 2))
        MessagePair(
            userMessage = Message.User(message),
            aiMessages = emptyList(),
            state = State.WAITING,
            timestamp = System.currentTimeMillis()
        ).let { pair ->
            viewModel.mutableMessageList.let { state ->
                while (true) {
                    // In this compareAndSet loop, if another writer changes the state between the
                    // read and the write, the update is recomputed from the new value. Any older
                    // WAITING pair is dropped so that at most one is pending, and the input text
                    // is cleared.
                    val current = state.value
                    val copy = current.copy(
                        messagePairs = current.messagePairs.filter { it.state != State.WAITING } + pair,
                        input = ""
                    )
                    if (state.compareAndSet(current, copy)) {
                        break
                    }
                }

                val repository = viewModel.chatRepository
                // This is read after the update, so the new pair is included. ERROR pairs add nothing
                // to the history.
                val history = viewModel.uiState.value
                    .messagePairs.flatMap { p ->
                        when (p.state) {
                            // Example: SUCCESS(u1,[a1]), ERROR(u2) and WAITING(u3) give the
                            // history u1, a1, u3.
                            State.WAITING -> listOf(p.userMessage)
                            State.ERROR -> emptyList()
                            State.SUCCESS -> listOf(p.userMessage) + p.aiMessages
                        }
                    }
                // A blank system prompt is left out. Otherwise it leads the list.
                val systemPrompt = repository.load().systemPrompt
                // With the prompt "Be brief" and that history, the request is System, u1, a1, u3.
                repository.sendChat(
                    listOfNotNull(
                        if (!systemPrompt.isBlank()) Message.System(systemPrompt) else null
                    ) + history
                )
                    .catch(ChatTestingViewModelChatErrorHandler(viewModel))
                    .collect(ChatEventCollector(viewModel))
            }
        }
    }
}
