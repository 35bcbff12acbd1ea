package com.elsalix.cyrara.viewmodel

import app.intent.Intent2
import intent.MessageIntent
import kotlinx.coroutines.flow.FlowCollector
import com.zephyr.log.AppLogger

class ChatTestingViewModelChatErrorHandler(
    private val viewModel: ChatTestingViewModel
): suspend (FlowCollector<Intent2>, Throwable) -> Unit {
    /**
     * Errors end the stream. The text is logged and passed to the view model as a MessageIntent
     * instead of being rethrown.
     */
    override suspend fun invoke(flowCollector: FlowCollector<Intent2>, throwable: Throwable) {
        val message: String = "错误:\n" + throwable.message
        AppLogger.logError("发生异常并捕捉，终止流: $message", throwable)
        viewModel.updateState(MessageIntent(message, 4))
    }
}
