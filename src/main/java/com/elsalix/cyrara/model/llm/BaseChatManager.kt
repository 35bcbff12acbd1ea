/*
 * Lets subclasses run suspend blocks one at a time under a single shared mutex.
 */
package com.elsalix.cyrara.model.llm

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class BaseChatManager {

    private val mutex = Mutex()

    protected suspend fun <T> acquireAndDo(block: suspend () -> T) = mutex.withLock { block() }

}
