package com.dalrinex.cmd.model

class UserServiceBinder {

    /**
     * Binds the UserService connection.
     */
    suspend fun bind(): Any? {
        // The return type allows null, so callers must handle it.
        return TODO()
    }

}
