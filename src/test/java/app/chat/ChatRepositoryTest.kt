package app.chat

import app.intent.ChatErrorEvent
import app.intent.ChatStartEvent
import app.intent.ContentIntent
import app.intent.ChatEvent
import app.intent.ToolCallIntent
import com.elsalix.chat.beans.FunctionTool
import com.elsalix.chat.beans.Message
import com.elsalix.chat.beans.PropertyDefinition
import com.elsalix.chat.beans.ToolDefinition
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.llm.LlmServer

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started server, stopped
     * again in stop.
     */
    private val llm = LlmServer().start()
    private val repository = ChatRepository()

    @After
    fun stop() = llm.stop()

    /**
     * Goes through updateConfig, which edits the existing config, so fields not set here keep
     * their values.
     */
    private fun configure(url: String, key: String = "sk-test", tools: List<Any>? = null) =
        repository.updateConfig { config ->
            config.apiKey = key
            config.modelName = "test-model"
            config.tools = tools
            config.netConfig.endpoint = url
            config.netConfig.timeoutSeconds = 10
        }

    /**
     * toList collects until the flow completes, so every event up to the last one is in the list.
     */
    private fun send(vararg messages: Message): List<ChatEvent> =
        runBlocking(Dispatchers.IO) { repository.sendChat(messages.toList()).toList() }

    private fun List<ChatEvent>.text() = filterIsInstance<ContentIntent>().joinToString("") { it.content }

    /** Sends "你好" to a server that answers with [body], declaring [length] bytes (0: chunked). */
    private fun sendTo(body: String, length: Long = 0): List<ChatEvent> {
        // Port 0 takes any free port on the loopback address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, length)
            exchange.responseBody.write(body.toByteArray())
            exchange.close()
        }
        server.start()
        try {
            configure("http://127.0.0.1:${server.address.port}/v1/chat/completions")
            return send(Message.User("你好"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun contentChunksArriveInOrderAndEndNormally() {
        configure(llm.url)
        val events = send(Message.User("你好"))
        assertEquals(ChatStartEvent, events.first())
        assertTrue(events.filterIsInstance<ContentIntent>().size > 1)
        assertEquals("收到1条消息，你说：你好", events.text())
        // A ChatErrorEvent with a null error marks a normal end.
        assertEquals(ChatErrorEvent(null), events.last())
        assertTrue(llm.lastRequest!!.contains("\"stream\":true"))
        // With tools null, the request carries no tools field.
        assertTrue(!llm.lastRequest!!.contains("\"tools\""))

        // SSE comment lines, such as keep-alives, are skipped and the stream still ends normally.
        val kept = sendTo(": keep-alive\n\ndata: {\"choices\":[{\"delta\":{\"content\":\"好\"}}]}\n\n: ping\n\ndata: [DONE]\n\n")
        assertEquals("好", kept.text())
        assertEquals(ChatErrorEvent(null), kept.last())
    }

    @Test
    fun anUpdateKeepsTheFailingDomainsItDoesNotTouch() {
        // The later configure call leaves notWorkingDomains alone, so the domain added here must
        // still be there.
        repository.updateConfig { it.netConfig.notWorkingDomains.add("api.example.com") }
        configure(llm.url)
        assertEquals(listOf("api.example.com"), repository.settingsStore.chatPrefs.netConfig.notWorkingDomains)
    }

    @Test
    fun toolCallFragmentsArriveOnceAndTheResultGoesBackInSnakeCase() {
        val launchApp = ToolDefinition(
            FunctionTool(
                "launch_app", "打开应用",
                FunctionTool.Parameters(mapOf("app_name" to PropertyDefinition("string", "应用名")), listOf("app_name"))
            )
        )
        configure(llm.url, tools = listOf(launchApp))
        val ask = Message.User("请 launch_app 设置")
        val calls = send(ask).filterIsInstance<ToolCallIntent>()
        // Fragments of the same call are merged into one ToolCallIntent.
        assertEquals(1, calls.size)
        val call = calls.single().toolCall
        assertEquals("launch_app", call.function?.name)
        assertEquals("{\"app_name\":\"设置\"}", call.function?.arguments)

        // The second turn replays the call and the tool result, which must go out under the keys
        // tool_calls and tool_call_id.
        val answer = send(
            ask,
            Message.Assistant(null, listOf(call)),
            Message.Tool(call.id!!, "launch_app", "{\"result\":\"ok\"}")
        )
        val body = llm.lastRequest!!
        assertTrue(body.contains("\"tool_calls\"") && body.contains("\"tool_call_id\":\"${call.id}\""))
        assertEquals("工具 launch_app 的结果是：{\"result\":\"ok\"}", answer.text())
    }

    @Test
    fun errorsEndInChatErrorEventWithTheirText() {
        configure(llm.url, key = "")
        val refused = send(Message.User("你好")).last() as ChatErrorEvent
        assertTrue(refused.error!!.message!!.contains("401"))
        assertTrue(refused.error!!.message!!.contains("missing API key"))

        val html = sendTo("<html>not an API</html>")
        // A body that is not an event stream yields no text at all, and the body's content appears
        // in the error message.
        assertNull(html.filterIsInstance<ContentIntent>().firstOrNull())
        assertTrue((html.last() as ChatErrorEvent).error!!.message!!.contains("<html>not an API</html>"))

        // A connection that drops mid-stream ends in an error with its cause, not in a normal end.
        val dropped = sendTo("data: {\"choices\":[{\"delta\":{\"content\":\"半\"}}]}\n\n", length = 10_000)
        assertEquals("半", dropped.text())
        assertTrue((dropped.last() as ChatErrorEvent).error != null)
    }
}
