/*
 * Availability defaults to a `true` command run via ShizukuUtil finishing with exit code 0 within
 * three seconds.
 */
package com.dalrinex.cmd

import kotlinx.coroutines.withTimeoutOrNull

interface Shell {

    /** Backend availability */
    suspend fun isAvailable(): Boolean =
        withTimeoutOrNull(3000L) {
            ShizukuUtil.exec("true").exitCode == 0
        } ?: false
}
