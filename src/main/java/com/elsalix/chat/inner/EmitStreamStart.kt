/*
 * Emits the shared StreamStartEvent object, not a new instance, on this collector.
 */
package com.elsalix.chat.inner

import kotlinx.coroutines.flow.FlowCollector
import app.stream.StreamStartEvent

/**
 * 流开始时发送开始事件
 */
internal suspend fun FlowCollector<Any>.emitStreamStart() {
    emit(StreamStartEvent)
}
