/*
 * Processes a streamed chat response one event at a time. Text chunks are shown through the
 * manager and added to the shared builder. Each tool call starts at once as a deferred job. A
 * ChatErrorEvent that carries an error aborts the chat. One without an error marks the end of the
 * stream: the assistant message is queued as pending, then either the tool results are awaited and
 * fed back into handleChat, or the chat is finished. The builder, job list and tool-call list come
 * from the caller and are changed here.
 */
package com.elsalix.cyrara.model.llm

import app.intent.ChatErrorEvent
import app.intent.ChatStartEvent
import app.intent.ContentIntent
import app.intent.ChatEvent
import app.intent.ToolCallIntent
import com.elsalix.chat.beans.Message
import com.elsalix.chat.beans.ToolCall
import com.zephyr.log.AppLogger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector

class ChatFlowCollector(
    private val builder: StringBuilder,
    private val startMillis: Long,
    private val manager: ChatManager,
    private val deferredJobs: MutableList<Deferred<Message.Tool>>,
    private val toolCalls: MutableList<ToolCall>,
    private val chatId: String
) : FlowCollector<ChatEvent> {
    /**
     * Every collected event goes through handleChunk, so the flow and direct callers follow one
     * path.
     */
    override suspend fun emit(value: ChatEvent) {
        handleChunk(value)
    }

    suspend fun handleChunk(event: ChatEvent) {
        when (event) {
            ChatStartEvent -> return

            is ContentIntent -> {
                // An empty builder means no text has arrived yet, so this logs time to first
                // output; for example, a start at 1000 and a first chunk at 1350 logs 350ms.
                if (builder.isEmpty()) {
                    AppLogger.info("请求发起到首字输出用时: ${System.currentTimeMillis() - startMillis}ms")
                }
                val content = event.content
                AppLogger.debug("注入数据帧: $content")
                manager.showContent(content)
                builder.append(content)
            }

            is ToolCallIntent -> {
                // The tool starts running now, and its result is only awaited when the stream
                // ends.
                val job = manager.deferredExecute(event.toolCall)
                AppLogger.verbose("show tool calling: ${manager.config.get().showToolCalling}")
                if (manager.config.get().showToolCalling) {
                    // 注入 Markdown 格式的工具调用提示
                    event.toolCall.function?.name?.let {
                        // This puts the tool marker on its own line when text came before it.
                        if (builder.isNotBlank()) manager.showContent("\n")
                        manager.showContent("`{tool: $it}`\n")
                    }
                }
                deferredJobs.add(job)
                toolCalls.add(event.toolCall)
            }

            is ChatErrorEvent -> {
                // A non-null error ends the chat without storing a message or awaiting tools, and
                // a failure while updating the UI is only logged.
                event.error?.let {
                    val msg = "错误:\n${it.message}"
                    AppLogger.error("发生异常，终止流: $msg", it)
                    try {
                        manager.showContent(msg)
                        manager.ui.finishChat(chatId)
                    } catch (e: Throwable) {
                        AppLogger.error("注入终止流 UI 失败", e)
                    }
                    return
                }
                // 流结束，处理最终结果
                val content = builder.toString()
                // This is null rather than empty when no tools were requested, and it is a copy,
                // so later changes to toolCalls don't affect the stored message.
                val finalToolCalls = toolCalls.takeIf { it.isNotEmpty() }?.toList()
                val asMsg = Message.Assistant(content, finalToolCalls)

                // 将 Assistant 消息存入 pending 列表
                manager.chatRepository.pendingMessages.add(asMsg)

                if (toolCalls.isNotEmpty()) {
                    // awaitAll keeps the order in which the jobs were added, matching toolCalls,
                    // and it fails if any job fails.
                    val toolResults = if (deferredJobs.isEmpty()) emptyList() else deferredJobs.awaitAll()
                    val toolMessages = toolResults.toTypedArray()
                    // 递归接力：模型请求工具后，全部执行并拿到结果再喂回
                    manager.handleChat(chatId, *toolMessages)
                } else {
                    // 无工具调用，普通问答结束
                    manager.ui.finishChat(chatId)
                }
            }
        }
    }
}
