/*
 * Ends a stream read. It closes the reader first, then emits StreamFailureEvent with the given
 * cause, which is null for a normal end.
 */
package com.elsalix.chat.inner

import kotlinx.coroutines.flow.FlowCollector
import app.stream.StreamFailureEvent
import java.io.BufferedReader

/**
 * finally 块处理扩展函数
 *
 * 无论流正常结束还是被取消，都会执行这里，确保资源被释放
 */
internal suspend fun FlowCollector<Any>.finishStreamReader(reader: BufferedReader, cause: Throwable?) {
    try {
        // Close failures are swallowed so the final event below still goes out.
        reader.close()
    } catch (_: Throwable) {
    }
    // 流结束事件，无论正常结束还是异常都会 emit
    emit(StreamFailureEvent(cause))
}
