package com.elsalix.chat.inner

import app.intent.ChatErrorEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 异常处理扩展函数
 *
 * 当流发生异常时发送错误事件
 */
internal suspend fun FlowCollector<Any>.emitChatError(cause: Throwable) {
    // Wraps the failure cause in a ChatErrorEvent and emits it on this collector.
    emit(ChatErrorEvent(cause))
}
