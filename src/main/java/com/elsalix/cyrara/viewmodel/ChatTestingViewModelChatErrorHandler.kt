/*
 * Handles a failure of the chat flow by prefixing the throwable's message with an error label,
 * logging it with the throwable, and passing it to updateState as MessageIntent with code 4. A
 * null message shows up as "null".
 */
package com.elsalix.cyrara.viewmodel

import app.intent.ChatEvent
import intent.MessageIntent
import kotlinx.coroutines.flow.FlowCollector
import com.zephyr.log.AppLogger

class ChatTestingViewModelChatErrorHandler(
    private val viewModel: ChatTestingViewModel
): suspend (FlowCollector<ChatEvent>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<ChatEvent>, throwable: Throwable) {
        val message = "错误:\n" + throwable.message
        AppLogger.logError("发生异常并捕捉，终止流: $message", throwable)
        viewModel.updateState(MessageIntent(message, 4))
    }
}
