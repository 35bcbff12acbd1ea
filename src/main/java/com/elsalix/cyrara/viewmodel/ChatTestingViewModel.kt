/*
 * Reduces ConfigEvent intents into ChatTestingState held in _uiState, and runs one chat turn at a
 * time as a coroutine kept in chatJob. An input edit only updates the text. A chat intent is
 * refused with a side effect while generating; otherwise it launches ChatTestingViewModelChatBody.
 * ChatSendEvent stops a running turn, and ChatCancelEvent cancels it and clears every message
 * pair. The isGenerating flag, which ChatEventCollector also writes, decides which path a chat or
 * send event takes.
 */
package com.elsalix.cyrara.viewmodel

import androidx.lifecycle.viewModelScope
import com.elsalix.cyrara.viewmodel.base.ReducerBase
import com.elsalix.cyrara.viewmodel.bean.MessagePair
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ClientRepository
import repository.SettingsStore
import com.zephyr.log.AppLogger

class ChatTestingViewModel(
    val chatRepository: ClientRepository,
    val settingsRepository: SettingsStore
) : ReducerBase<ConfigEvent, ChatTestingState, Any>(Any()) {

    /**
     * Exposes _uiState itself, the writable flow, so callers outside this class can change the
     * state directly.
     */
    val mutableMessageList get() = _uiState

    /**
     * Null until the first chat. A new ChatIntent replaces it, and ChatIntent, ChatSendEvent and
     * ChatCancelEvent each cancel it.
     */
    var chatJob: Job? = null

    override fun initialState(repoState: Any): ChatTestingState = ChatTestingState()

    override fun handleIntent(intent: ConfigEvent) {
        AppLogger.debug("接受 intent: ${intent.javaClass.simpleName}")
        when (intent) {

            is UpdateInputIntent -> {
                // update applies the change with compare-and-set, so a write made at the same time
                // from the chat coroutine is not lost.
                _uiState.update {
                    it.copy(input = intent.text)
                }
            }

            is ChatIntent -> {
                val msg = intent.msg
                // The flag is read once. While a reply is generating, the new message is rejected
                // with StillGeneratingEffect and nothing else changes.
                val isGenerating = uiState.value.isGenerating

                if (isGenerating) {
                    emitSideEffect(StillGeneratingEffect)
                    return
                }

                // 取消上一个任务
                chatJob?.cancel()

                _uiState.update {
                    it.copy(isGenerating = false)
                }

                // Because the job runs in viewModelScope, the turn is cancelled along with the
                // view model. Dispatchers.Default keeps the work off the main thread.
                chatJob = viewModelScope.launch(Dispatchers.Default) {
                    ChatTestingViewModelChatBody(this@ChatTestingViewModel, msg).run()
                }
            }

            // When nothing is generating, this branch does nothing.
            ChatSendEvent -> {

                // While generating, this event stops the reply: it cancels the job and marks the
                // latest WAITING pair as SUCCESS.
                val isGenerating = uiState.value.isGenerating

                if (isGenerating) {
                    chatJob?.cancel()

                    _uiState.update {
                        val pairs = it.messagePairs
                        // For example, [A SUCCESS, B WAITING] becomes [A SUCCESS, B SUCCESS]. With
                        // no WAITING pair the list is unchanged and only isGenerating is cleared.
                        val stopped = pairs.lastOrNull { pair ->
                            pair.state == MessagePair.State.WAITING
                        }?.let { pair -> pair.copy(state = MessagePair.State.SUCCESS) }

                        it.copy(
                            messagePairs = if (stopped != null) {
                                pairs.dropLast(1) + stopped
                            } else {
                                pairs
                            },
                            isGenerating = false
                        )
                    }

                    return
                }
            }

            is ChatCancelEvent -> {
                // This discards the whole conversation, not just the running reply, and it applies
                // whether or not a turn is generating.
                chatJob?.cancel()

                _uiState.update {
                    it.copy(
                        messagePairs = emptyList(),
                        isGenerating = false
                    )
                }
            }
        }
    }

}
