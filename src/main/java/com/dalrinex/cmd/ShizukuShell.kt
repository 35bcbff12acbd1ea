package com.dalrinex.cmd

/**
 * Overrides the shared timeout-based availability default with its own check.
 */
class ShizukuShell : Shell {

    /** Backend availability */
    override suspend fun isAvailable(): Boolean {
        return TODO()
    }

}
