/*
 * Holds the current chat configuration and a lazily created streaming chat client, and sends chat
 * requests through them. sendChat reads the stored configuration on each call and turns it plus
 * the given messages into one streamed completion request. updateConfig copies the stored
 * configuration into mutable objects, lets a ConfigUpdater edit them, and freezes the result back
 * into an immutable ChatConfig. When the network part differs from the previous one, it is also
 * pushed to the shared ChatPrefsProvider holder. ping only enqueues a GET on the client's OkHttp
 * instance and discards the outcome.
 */
package app.chat

import app.chat.prefs.ChatPrefsHolder
import app.config.ConfigUpdater
import com.zephyr.log.logD
import app.net.NetworkConfig
import app.net.prefs.ChatPrefsProvider
import app.net.prefs.MutableNetworkConfig
import com.elsalix.chat.beans.ChatCompletionRequest
import com.elsalix.chat.beans.Message
import com.elsalix.chat.inner.ChatConfig
import com.elsalix.chat.inner.ChatStreamClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

open class ChatRepository {

    /**
     * Built on first access, so neither ping nor sendChat pays for client setup until it is
     * called.
     */
    private val lazyService by lazy { ChatStreamClient() }
    /**
     * Starts from a config whose network timeout is 30 seconds; updateConfig replaces it whole
     * through the holder's reference.
     */
    internal val settingsStore = ChatPrefsHolder(
        ChatConfig("", "", null, null, NetworkConfig("", 30L, null, emptyList()))
    )
    internal val pendingMessages = ArrayList<Message>()

    /**
     * Fires a throwaway GET request through the shared OkHttp client.
     * */
    fun ping() {
        val service = lazyService.service
        // Any exception thrown while building or enqueueing the request is swallowed here.
        runCatching {
            val request = Request.Builder()
                .get()
                .url("https://okhttp.interceptor.will.update.this")
                .build()

            val call = service.client.newCall(request)

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is never read, but closing the response releases its connection;
                    // failures are ignored.
                    response.close()
                }
            })
        }
    }

    /**
     * Null entries are dropped from the messages, and an empty tools list becomes null, so [] and
     * null produce the same request.
     */
    suspend fun sendChat(
        chatMessages: List<Message?>,
    ) = settingsStore.chatPrefs.also { logD(it.toString()) }.let { config ->
        lazyService.requestStream(
            config.apiKey,
            ChatCompletionRequest(
                model = config.modelName,
                messages = chatMessages.filterNotNull(),
                tools = config.tools?.ifEmpty { null }
            )
        )
    }

    /**
     * Copies the current config into a mutable one, lets [updater] edit it and stores the result.
     * The network config is also published to [ChatPrefsProvider] when it changed.
     * */
    fun updateConfig(updater: ConfigUpdater) {
        // Captured before the store at the end, so the check below compares against the previous
        // network config.
        val oldConfig = settingsStore.chatPrefs
        val edited = settingsStore.chatPrefs.let { current ->
            MutableChatConfig().apply {
                apiKey = current.apiKey
                modelName = current.modelName
                prompt = current.prompt
                tools = current.tools
                netConfig = current.netConfig.let { net ->
                    MutableNetworkConfig().apply {
                        endpoint = net.endpoint
                        timeoutSeconds = net.timeoutSeconds
                        proxyUrl = net.proxyUrl
                        // A fresh mutable copy, so edits made by the updater cannot change the
                        // list held by the stored config.
                        notWorkingDomains = net.notWorkingDomains.toMutableList()
                    }
                }
            }
        }.apply(updater::update)
        val newConfig = edited.run {
            ChatConfig(
                apiKey = apiKey,
                modelName = modelName,
                prompt = prompt,
                tools = tools,
                netConfig = netConfig.run {
                    NetworkConfig(
                        endpoint,
                        timeoutSeconds,
                        proxyUrl,
                        notWorkingDomains.toList()
                    )
                }
            )
        }

        settingsStore.reference.set(newConfig)
        val newNetConfig = settingsStore.chatPrefs.netConfig
        // Uses equals, so the shared provider is written only when the network settings actually
        // differ.
        if (oldConfig.netConfig != newNetConfig) {
            ChatPrefsProvider.prefsHolder.reference.set(newNetConfig)
        }
    }
}
