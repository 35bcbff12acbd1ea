/*
 * Settings and dialog state whose fields default to empty strings, zero or false.
 */
package com.elsalix.cyrara.viewmodel

data class MainState(
    val apiKey: String = "",
    val url: String = "",
    val modelName: String = "",
    val systemPrompt: String = "",
    val timeout: Long = 0,
    val shouldShowDialog: Boolean = false,
    val dialogTitle: String = "",
    val dialogContent: String = "",
)
