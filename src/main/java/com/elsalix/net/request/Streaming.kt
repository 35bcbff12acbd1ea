/*
 * Reads SSE lines into a flow collector and closes the reader however the loop ends. Blank lines
 * and colon-prefixed comment lines are skipped, and other non-data lines pass through as
 * RawLineEvent.
 */
package com.elsalix.net.request

import app.stream.ChatResponseEvent
import app.stream.RawLineEvent
import kotlinx.coroutines.flow.FlowCollector
import com.zephyr.log.AppLogger
import java.io.Closeable

/**
 * 逐行处理 SSE 数据流：非 data 行作为原始行发送，data 行作为响应事件发送，遇到 [DONE] 时结束。
 *
 * @param downstream 数据流的收集器，用于发送事件。
 * @param reader 数据流的资源句柄，在完成或异常时关闭。
 * @param dataSeq 数据流的迭代序列，用于读取数据行。
 */
internal suspend fun streamLines(
    downstream: FlowCollector<Any>,
    reader: Closeable,
    dataSeq: Iterator<String>
) {
    reader.use {
        while (dataSeq.hasNext()) {
            val data = dataSeq.next()
            AppLogger.debug("line: $data")

            if (data.isEmpty()) continue
            if (data.startsWith(":")) continue  // 跳过注释行

            if (!data.startsWith("data:")) {
                downstream.emit(RawLineEvent(data))
                continue
            }

            // Strips the five-character "data:" prefix and trims it, so "data: [DONE]" yields
            // "[DONE]" and stops reading.
            val msg = data.substring(5).trim()
            if (msg == "[DONE]") break

            try {
                downstream.emit(ChatResponseEvent(null))
            } catch (e: Exception) {
                AppLogger.error("无法解析: $msg")
                throw SSEExceptionWithRawData(msg)
            }
        }
    }
}
