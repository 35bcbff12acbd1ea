package com.dalrinex.cmd

import kotlinx.coroutines.withTimeoutOrNull

interface Shell {

    /** Backend availability */
    suspend fun isAvailable(): Boolean =
        withTimeoutOrNull(0L) {
            // A timeout yields null, which is reported as unavailable.
            TODO()
        } ?: false
}
