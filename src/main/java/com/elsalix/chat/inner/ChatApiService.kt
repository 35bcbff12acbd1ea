/*
 * Holds a Gson instance and a getter that returns ChatPrefsProvider's shared client on every read,
 * rather than a client of its own.
 */
package com.elsalix.chat.inner

import app.net.prefs.ChatPrefsProvider
import com.google.gson.Gson
import okhttp3.OkHttpClient

/**
 * The chat service's tools: Gson for the request body and the shared client that sends requests to
 * the configured endpoint.
 */
internal class ChatApiService {
    val gson = Gson()
    val client: OkHttpClient get() = ChatPrefsProvider.client
}
