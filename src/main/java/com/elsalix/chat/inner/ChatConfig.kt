/*
 * Bundles the API key, model name, optional prompt and tools, and network settings as one value.
 */
package com.elsalix.chat.inner

import app.net.NetworkConfig

data class ChatConfig(
        val apiKey: String,
        val modelName: String,
        val prompt: String?,
        val tools: List<Any>?,
        val netConfig: NetworkConfig,
)
