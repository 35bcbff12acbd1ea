package com.elsalix.cyrara.model.llm

import com.elsalix.chat.beans.Message
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import com.zephyr.log.AppLogger as Logger
import session.SessionTracker
import stream.Result

/**
 * Cyrara 业务层的 ChatManager
 *
 * 管理工具与对话
 */
class ChatManager : BaseChatManager() {

    // ====================================================================================
    //                              Messages
    // ====================================================================================

    val messages = MutableSharedFlow<String>(replay = 0)

    private val sessions = SessionTracker()

    // 把文字推送到 UI
    private fun sendMessage(text: String) {
        // With no replay or buffer, tryEmit succeeds only while a collector is waiting; otherwise
        // the text is dropped.
        messages.tryEmit(text)
    }

// ====================================================================================
//                                  Chat
// ====================================================================================

    // 在锁内执行一轮对话，异常被吞掉
    suspend fun chat(
        sessionId: String,
        message: String
    ) = coroutineScope {
        // The lock keeps rounds one at a time across all sessions, and runCatching discards any
        // failure.
        acquireAndDo<Unit> { runCatching { handleChat(sessionId, Message.User(message)) } }
    }

    /**
     * 执行模型推理
     */
    private suspend fun handleChat(
        sessionId: String,
        vararg messages: Message,
    ) {
        // Spreads the varargs into a new mutable list for generate.
        val history = arrayListOf(*messages)
        generate(sessionId, history)
            .catch { e ->
                val error = "错误:\n${e.message}"
                Logger.error("发生异常，终止流: $error", e)
                // The error text reaches the UI before the session is finished; a failure here is
                // only logged, so the flow still ends quietly.
                try {
                    sendMessage(error)
                    sessions.finish(sessionId)
                } catch (t: Throwable) {
                    Logger.error("注入终止流 UI 失败", t)
                }
            }
            .collect { result ->
                if (result is Result.Content) {
                    sendMessage(result.value)
                }
            }
    }

    private suspend fun generate(
        sessionId: String,
        message: List<Message>
    ): Flow<Result> {
        TODO()
    }

}
