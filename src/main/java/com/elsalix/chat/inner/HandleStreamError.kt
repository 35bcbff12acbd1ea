/*
 * Turns a caught stream failure into one or two events. In both cases the StreamErrorEvent comes
 * last, so a collector can take it as the end of the error report.
 */
package com.elsalix.chat.inner

import com.elsalix.net.request.SSEExceptionWithRawData
import kotlinx.coroutines.flow.FlowCollector
import app.stream.RawLineEvent
import app.stream.StreamErrorEvent

/**
 * 异常处理扩展函数
 *
 * 当 reader 解析过程中出现异常时，区分 SSE 格式异常和其他异常
 */
internal suspend fun FlowCollector<Any>.handleStreamError(cause: Throwable) {
    // SSE failures first replay their raw data as a line (empty if no message), then the error.
    if (cause is SSEExceptionWithRawData) {
        emit(RawLineEvent(cause.message ?: ""))
    }
    emit(StreamErrorEvent(cause))
}
