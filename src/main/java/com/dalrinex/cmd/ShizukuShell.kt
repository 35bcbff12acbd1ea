/*
 * Overrides availability: the Shizuku binder must answer a ping and this app must hold Shizuku
 * permission.
 */
package com.dalrinex.cmd

import android.content.pm.PackageManager
import rikka.shizuku.Shizuku

class ShizukuShell : Shell {

    /** Backend availability */
    override suspend fun isAvailable(): Boolean {
        return Shizuku.pingBinder() && Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED
    }

}
