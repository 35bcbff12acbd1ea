/*
 * Ensures this app holds Shizuku permission, suspending until the user answers a request when it
 * is not yet granted; the result is true only on a grant.
 */
package com.dalrinex.cmd.model

import android.content.pm.PackageManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import rikka.shizuku.Shizuku

class PermissionHandler {

    /**
     * Permission state
     */
    suspend fun ensurePermission(): Boolean {
        // Short-circuits, so a request is raised only when the current check fails.
        return Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED || requestPermission()
    }

    private suspend fun requestPermission(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val listener = object : Shizuku.OnRequestPermissionResultListener {
                override fun onRequestPermissionResult(requestCode: Int, grantResult: Int) {
                    // Results for other request codes leave this listener registered and the
                    // coroutine waiting.
                    if (requestCode != REQUEST_CODE) return
                    Shizuku.removeRequestPermissionResultListener(this)
                    if (continuation.isActive) continuation.resume(grantResult == PackageManager.PERMISSION_GRANTED)
                }
            }
            Shizuku.addRequestPermissionResultListener(listener)
            // Cancellation unregisters too, so an abandoned request leaves no listener behind.
            continuation.invokeOnCancellation { Shizuku.removeRequestPermissionResultListener(listener) }
            Shizuku.requestPermission(REQUEST_CODE)
        }
    }

    private companion object {
        const val REQUEST_CODE = 0x5e11
    }
}
