// Stand-in for an OpenAI-compatible LLM server (none can be reached here): POST .../chat/completions
// on loopback, streamed as SSE chunks computed from the request's own messages. It needs a Bearer
// key (401 otherwise); when the request offers a tool whose name the last user message contains, it
// calls that tool (arguments sent in fragments) and answers from the tool's result on the next round.
// Start: mvn -B -q compile exec:java -Dexec.mainClass=stubs.llm.LlmServerKt -Dllm.port=PORT
package stubs.llm

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class LlmServer(port: Int = 0) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/v1/chat/completions"

    /** The last request body, for a caller that checks what went out. */
    @Volatile
    var lastRequest: String? = null
        private set

    init {
        server.createContext("/") { handle(it) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) = try {
        answer(exchange)
    } finally {
        exchange.close()
    }

    private fun answer(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST" || !exchange.requestURI.path.endsWith("/chat/completions")) {
            return reply(exchange, 404, """{"error":{"message":"no route ${exchange.requestURI.path}"}}""")
        }
        // Any non-empty Bearer value passes, whereas OpenAI's API answers 401 to a key it does not
        // recognise.
        val key = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
        if (key.isNullOrEmpty()) {
            return reply(exchange, 401, """{"error":{"message":"missing API key"}}""")
        }
        val body = exchange.requestBody.readBytes().decodeToString()
        lastRequest = body
        val request = runCatching { gson.fromJson(body, JsonObject::class.java) }.getOrNull()
            ?: return reply(exchange, 400, """{"error":{"message":"body is not JSON"}}""")
        val messages = request.getAsJsonArray("messages") ?: JsonArray()
        val last = messages.lastOrNull()?.asJsonObject
        val chunks = when {
            last == null -> textChunks("没有收到消息")
            // A tool message is answered by echoing its content, where a real model would compose
            // a reply from it.
            last.str("role") == "tool" ->
                textChunks("工具 ${last.str("name")} 的结果是：${last.str("content")}")
            else -> {
                val said = last.str("content")
                toolFor(request.getAsJsonArray("tools"), said)?.let { callChunks(it, said) }
                    ?: textChunks("收到${messages.size()}条消息，你说：$said")
            }
        }
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        exchange.responseBody.let { out ->
            for (chunk in chunks) {
                out.write("data: ${gson.toJson(chunk)}\n\n".toByteArray())
                out.flush()
            }
            out.write("data: [DONE]\n\n".toByteArray())
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    /** The offered function whose name the message contains. */
    private fun toolFor(tools: JsonArray?, said: String): JsonObject? = tools
        ?.map { it.asJsonObject.getAsJsonObject("function") }
        ?.firstOrNull { said.contains(it.str("name")) }

    /**
     * Each chunk holds only choices[0].delta, without the id, object, model, created, index and
     * finish_reason fields of OpenAI's stream chunks, so only [DONE] marks the end of the stream.
     */
    private fun delta(delta: JsonObject) = JsonObject().apply {
        add("choices", JsonArray().apply { add(JsonObject().apply { add("delta", delta) }) })
    }

    /** The answer in pieces of a few characters each. */
    private fun textChunks(text: String) =
        text.chunked(4).map { piece -> delta(JsonObject().apply { addProperty("content", piece) }) }

    /** A call of [function]: each of its parameters gets what the message says after the name. */
    private fun callChunks(function: JsonObject, said: String): List<JsonObject> {
        val name = function.str("name")
        val value = said.substringAfter(name).trim()
        val properties = function.getAsJsonObject("parameters")?.getAsJsonObject("properties")
        val arguments = gson.toJson(JsonObject().apply {
            properties?.keySet()?.forEach { addProperty(it, value) }
        })
        val third = (arguments.length + 2) / 3
        return arguments.chunked(third).mapIndexed { i, piece ->
            val call = JsonObject().apply {
                addProperty("index", 0)
                if (i == 0) {
                    addProperty("id", "call_${Integer.toHexString(said.hashCode())}")
                    addProperty("type", "function")
                }
                add("function", JsonObject().apply {
                    if (i == 0) addProperty("name", name)
                    addProperty("arguments", piece)
                })
            }
            delta(JsonObject().apply { add("tool_calls", JsonArray().apply { add(call) }) })
        }
    }
}

fun main(args: Array<String>) {
    val port = args.firstOrNull() ?: System.getProperty("llm.port") ?: "8080"
    val server = LlmServer(port.toInt()).start()
    println("LLM stand-in: ${server.url}")
}
