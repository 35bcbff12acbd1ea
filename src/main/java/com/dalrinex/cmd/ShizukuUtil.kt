package com.dalrinex.cmd

import com.dalrinex.cmd.model.PermissionHandler
import com.dalrinex.cmd.model.ShizukuShellExecutor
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
        // Checks the permission first, then runs a no-op via shell, which binds the user service
        suspend {
            if (ensurePermission()) {
                exec("true")
            }
        }.startCoroutine(Continuation(EmptyCoroutineContext) {})
    }

    /**
     * Permission state
     */
    suspend fun ensurePermission(): Boolean = PermissionHandler().ensurePermission()

    /** Executes directions via shell. */
    suspend fun exec(cmd: String): ExecResult = withContext(Dispatchers.IO) {
        // Moves shell work off the caller's thread onto the IO dispatcher.
        execInternal(cmd)
    }

    private suspend fun execInternal(cmd: String) = ShizukuShellExecutor().execInternal(cmd)

}
