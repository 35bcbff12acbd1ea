/*
 * Immutable snapshot of the settings screen: proxy text, tool-permission toggles and a fallback
 * value.
 */
package com.elsalix.cyrara.viewmodel

data class OSState(
    val proxy: String,
    val enableShowToolCalling: Boolean,
    val enableLaunchApp: Boolean,
    val enableLaunchUri: Boolean,
    val enableGetDeviceInfo: Boolean,
    val enableRunShell: Boolean,
    val fallbackToCyrara: String
)
