package com.dalrinex.cmd.model

/**
 * Both members are private, so nothing outside this class calls them.
 */
class ShizukuShellExecutor {

    private suspend fun execInternal(): Any? {
        return TODO()
    }

    private suspend fun getService(): Any? {
        return TODO()
    }
}
