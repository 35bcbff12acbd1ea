package com.dalrinex.cmd.model

class PermissionHandler {

    /**
     * Permission state
     */
    suspend fun ensurePermission(): Boolean {
        return TODO()
    }

    /**
     * Private, so it can only be called from within this class.
     */
    private suspend fun requestPermission(): Boolean {
        return TODO()
    }

}
