// Stand-in for the voice-assistant host app (it cannot run here): the object that receives what the
// user said and the sink that takes card directives. Its query method runs the hook registered for it
// through the YukiHookAPI stand-in, as the hooked method would on a device; unhooked, it answers
// by itself.
package stubs.host

import com.highcapable.yukihookapi.hook.param.HookRegistry
import java.util.concurrent.CopyOnWriteArrayList

object AssistantHost {
    fun onUserQuery(text: String): String? =
        HookRegistry.call(AssistantHost::class.java, "onUserQuery", this, arrayOf(text)) { "小布：$text" } as String?
}

object DirectiveSink {
    /** Every batch of directives, as the JSON array text the host received. */
    val received = CopyOnWriteArrayList<String>()

    fun dispatch(directives: String) {
        received += directives
    }
}
