package com.elsalix.cyrara.model.llm

import app.cyrara.actions.AiQueryPayloadBuilder
import app.cyrara.actions.LlmResultPayloadBuilder
import app.cyrara.actions.MultiActionLambda
import com.elsalix.core.generateRandomHex
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import kotlinx.coroutines.sync.withLock

/**
 * UI 注入控制器
 */
class CyraraUIInjectionController {

    /**
     * Non-reentrant: calling acquireAndDo from inside block suspends forever.
     */
    private val mutex = Mutex()

    // 持有互斥锁时执行 block，保证注入操作串行进行
    suspend fun <T> acquireAndDo(block: suspend () -> T): T = mutex.withLock {
        block()
    }

    /** Shows [text] as a StreamTextCard with its companion directives. */
    suspend fun show(text: String) = acquireAndDo {
        sink?.invoke(buildJsonArray { MultiActionLambda(text, "", "", 0).invoke(this) }.toString())
    }

    /** Ends the streamed card of chat [chatId]: a final, empty StreamTextCard marked as the LLM's result. */
    suspend fun finishChat(chatId: String) = acquireAndDo {
        sink?.invoke(buildJsonArray {
            addJsonObject {
                putJsonObject("header") {
                    put("id", generateRandomHex())
                    put("name", "StreamTextCard")
                    put("namespace", "MyAI")
                    put("namespaceVersion", "2.0.27")
                    put("version", "2.8")
                }
                putJsonObject("payload") {
                    AiQueryPayloadBuilder("", 0).invoke(this)
                    put("roomId", chatId)
                    put("isFinal", true)
                    LlmResultPayloadBuilder(false).invoke(this)
                }
            }
        }.toString())
    }

    companion object {
        /** The host's directive sink, found by the Resolver. */
        @Volatile
        var sink: ((String) -> Unit)? = null
    }

}
