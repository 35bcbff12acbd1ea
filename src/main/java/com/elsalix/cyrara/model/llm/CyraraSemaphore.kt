/*
 * Runs blocks through a semaphore assigned from outside, which must be set before withPermit.
 * After each block it drains every permit under a lock.
 */
package com.elsalix.cyrara.model.llm

import kotlinx.coroutines.sync.Semaphore

/**
 * 全局信号量
 * 每次执行结束后强制重置许可
 */
class CyraraSemaphore {
    lateinit var semaphore: Semaphore

    @Volatile
    var locked = false

    /**
     * Steps toward the target one permit at a time, taking surplus permits or releasing when
     * short.
     */
    private fun Semaphore.setPermits(permits: Int) {
        while (availablePermits != permits) {
            if (availablePermits > permits) tryAcquire() else release()
        }
    }

    suspend fun withPermit(block: suspend () -> Unit) {
        semaphore.acquire()
        try {
            block()
        } finally {
            synchronized(this) {
                locked = false
                // 强制重置信号量许可
                semaphore.setPermits(0)
            }
        }
    }
}
