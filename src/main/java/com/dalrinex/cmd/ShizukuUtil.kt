package com.dalrinex.cmd

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShizukuUtil {

    /**
     * Runs once, on first access to the object. The coroutine runs on the calling thread until it
     * first suspends, and its empty continuation drops any result or failure.
     */
    init {
        // Checks the permission first, then runs via shell
        suspend {
            if (ensurePermission()) {
                exec()
            }
        }.startCoroutine(Continuation(EmptyCoroutineContext) {})
    }

    /**
     * Permission state
     */
    suspend fun ensurePermission(): Boolean = TODO()

    /** Executes directions via shell. */
    suspend fun exec() = withContext(Dispatchers.IO) {
        // Moves shell work off the caller's thread onto the IO dispatcher.
        execInternal()
    }

    private suspend fun execInternal() = TODO()

}
