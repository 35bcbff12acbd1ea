/*
 * Holds one installed app's package name, visible label and system flag.
 */
package com.elsalix.tool.call.utils

data class AppInfo(
    val packageName: String,
    val appName: String,
    val isSystemApp: Boolean
)
