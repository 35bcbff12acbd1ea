package com.elsalix.cyrara.model.llm

import android.app.Application
import app.chat.ChatRepository
import app.chat.MutableChatConfig
import app.config.ConfigUpdater
import app.chat.prefs.OtherChatPrefs
import app.intent.ChatEvent
import app.net.prefs.ChatPrefsProvider
import com.elsalix.chat.beans.Message
import com.elsalix.chat.beans.ToolCall
import com.elsalix.cyrara.CyraraModule
import com.elsalix.tool.call.ToolManager
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import com.zephyr.log.AppLogger

/**
 * Cyrara 业务层的 ChatManager
 *
 * 管理工具与对话
 */
class ChatManager(private val scope: CoroutineScope) : BaseChatManager() {

    // ====================================================================================
    //                              Messages
    // ====================================================================================

    val messages = MutableSharedFlow<String>(replay = 0)

    val ui = CyraraUIInjectionController()

    val chatRepository = ChatRepository()

    /** The other chat settings: whether tool calls are shown, the shell's root and list. */
    @Suppress("UNCHECKED_CAST")
    val config: AtomicReference<OtherChatPrefs>
        get() = ChatPrefsProvider.otherPrefsHolder.reference as AtomicReference<OtherChatPrefs>

    /** [block] edits the request config before a query is sent. */
    fun updateAppPrefs(block: (MutableChatConfig) -> Unit) = chatRepository.updateConfig(ConfigUpdater(block))

    /** Shows a piece of the answer in the host's card. */
    suspend fun showContent(text: String) = ui.show(text)

    /** Runs a tool call in the background; its result becomes the tool message of the next round. */
    fun deferredExecute(toolCall: ToolCall): Deferred<Message.Tool> = scope.async {
        Message.Tool(toolCall.id!!, toolCall.function?.name ?: "", ToolManager.executeFunction(toolCall, CyraraModule.appContext as Application))
    }

    // 把文字推送到 UI
    private suspend fun sendMessage(text: String) {
        // With no replay or buffer, emit waits until every collector has taken the text; with no
        // collector the text is dropped.
        messages.emit(text)
    }

// ====================================================================================
//                                  Chat
// ====================================================================================

    // 在锁内执行一轮对话，异常被吞掉
    suspend fun chat(
        sessionId: String,
        message: String
    ) = coroutineScope {
        // The lock keeps rounds one at a time across all sessions. A failure is logged and ends the
        // session instead of reaching the caller.
        acquireAndDo<Unit> {
            runCatching { handleChat(sessionId, Message.User(message)) }.onFailure {
                AppLogger.error("对话失败，终止流", it)
                runCatching { ui.finishChat(sessionId) }
            }
        }
    }

    /**
     * 执行模型推理
     */
    suspend fun handleChat(
        sessionId: String,
        vararg messages: Message,
    ) {
        // Spreads the varargs into a new mutable list for generate.
        val history = arrayListOf(*messages)
        generate(sessionId, history)
            .catch { e ->
                val error = "错误:\n${e.message}"
                AppLogger.error("发生异常，终止流: $error", e)
                // The error text reaches the UI before the session is finished; a failure here is
                // only logged, so the flow still ends quietly.
                try {
                    sendMessage(error)
                    ui.finishChat(sessionId)
                } catch (t: Throwable) {
                    AppLogger.error("注入终止流 UI 失败", t)
                }
            }
            .collect(ChatFlowCollector(StringBuilder(), System.currentTimeMillis(), this, mutableListOf(), mutableListOf(), sessionId))
    }

    private suspend fun generate(
        sessionId: String,
        message: List<Message>
    ): Flow<ChatEvent> {
        // The round's messages join the conversation, which goes out after the system prompt.
        chatRepository.pendingMessages.addAll(message)
        val prompt = chatRepository.settingsStore.chatPrefs.prompt
        return chatRepository.sendChat(
            listOfNotNull(prompt?.takeIf { it.isNotBlank() }?.let { Message.System(it) }) + chatRepository.pendingMessages
        )
    }

}
