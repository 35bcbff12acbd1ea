package com.elsalix.cyrara.viewmodel

import com.elsalix.chat.beans.Message
import intent.MessageIntent
import kotlinx.coroutines.flow.FlowCollector
import com.zephyr.log.AppLogger
import util.StringUtils

class ChatTestingViewModelChatErrorHandler(
    private val viewModel: ChatTestingViewModel
): suspend (FlowCollector<Message>, Throwable) -> Unit {
    /**
     * Errors end the stream. The text is logged and passed to the view model as a MessageIntent
     * instead of being rethrown.
     */
    override suspend fun invoke(flowCollector: FlowCollector<Message>, throwable: Throwable) {
        val message: String = StringUtils.concat("错误:\n", throwable.message)
        AppLogger.logError("发生异常并捕捉，终止流: $message", throwable)
        viewModel.handleIntent(MessageIntent(message, 4))
    }
}
