package com.dalrinex.cmd.model

import com.dalrinex.cmd.ExecResult

/**
 * Runs a command in the Shizuku user service.
 */
class ShizukuShellExecutor {

    suspend fun execInternal(cmd: String): ExecResult {
        return getService().exec(cmd)
    }

    private suspend fun getService(): IShellService {
        return UserServiceBinder().bind()
    }
}
