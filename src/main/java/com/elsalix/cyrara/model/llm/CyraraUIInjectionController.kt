package com.elsalix.cyrara.model.llm

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * UI 注入控制器
 */
class CyraraUIInjectionController {

    /**
     * Non-reentrant: calling acquireAndDo from inside block suspends forever.
     */
    private val mutex = Mutex()

    // 持有互斥锁时执行 block，保证注入操作串行进行
    suspend fun <T> acquireAndDo(block: suspend () -> T): T = mutex.withLock {
        block()
    }

}
