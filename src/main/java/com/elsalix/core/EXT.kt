/*
 * Times a suspending block in wall-clock milliseconds, logs the duration through AppLogger, then
 * returns the block's result unchanged.
 */
package com.elsalix.core

import com.zephyr.log.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun toast() = withContext(Dispatchers.Main) {
}

/**
 * 执行 block 并记录耗时，返回 block 的结果
 */
suspend fun <R> count(block: suspend () -> R): R {
    val startTime = System.currentTimeMillis()
    // If block throws, the exception propagates and no duration is logged.
    val result = block()

    AppLogger.log("${null} 用时 ${System.currentTimeMillis() - startTime}ms")
    return result
}
