/*
 * Binds the Shizuku user service described by fixed arguments and suspends until the connection
 * delivers a binder, wrapped as IShellService.
 */
package com.dalrinex.cmd.model

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import rikka.shizuku.Shizuku

class UserServiceBinder {

    /**
     * Binds the UserService connection.
     */
    suspend fun bind(): IShellService {
        // Shizuku keeps one service per arguments, so a second bind connects to the running one.
        return suspendCancellableCoroutine { continuation ->
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                    // Once resumed the continuation is no longer active, so a later reconnection
                    // on this same connection object is ignored.
                    if (continuation.isActive) continuation.resume(IShellService.asInterface(service))
                }

                override fun onServiceDisconnected(name: ComponentName?) {}
            }
            Shizuku.bindUserService(ARGS, connection)
        }
    }

    private companion object {
        /**
         * A non-daemon process named with the `shell` suffix at version 1; Shizuku matches later
         * binds against these arguments.
         */
        val ARGS: Shizuku.UserServiceArgs = Shizuku.UserServiceArgs(
            ComponentName("com.elsalix.cyrara.ai", ShellUserService::class.java.name)
        ).processNameSuffix("shell").daemon(false).version(1)
    }
}
