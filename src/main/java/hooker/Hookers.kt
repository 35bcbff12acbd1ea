/*
 * Hooks the host through YukiHookAPI: one class reports whether the host version is supported, and
 * the other intercepts user queries and connects the module's card injection to the host's
 * directive sink.
 */
package hooker

import com.elsalix.cyrara.CyraraModule
import com.elsalix.cyrara.model.llm.CyraraUIInjectionController
import com.highcapable.yukihookapi.hook.param.PackageParam

/** Tells [callback] whether the host [version] is one the module was made for. */
class VersionChecker(private val version: String) {
    fun check(param: PackageParam, callback: (Any?) -> Any?) {
        callback(CyraraModule.supportedVersions.contains(version))
    }
}

/**
 * Finds the assistant's classes in the host: the method that receives the user's query, hooked so
 * that the query goes to [callback] instead of the assistant's own answer, and the sink that takes
 * card directives, which the module's card injection writes to.
 */
class Resolver(private val version: String) {
    fun resolve(param: PackageParam, callback: (Any?) -> Any?) = with(param) {
        "stubs.host.AssistantHost".toClass().method {
            name = "onUserQuery"
            paramCount = 1
        }.hook {
            before {
                callback(args[0])
                // resultNull makes the hooked method return null without running its own body, so
                // the host does not answer the query itself.
                resultNull()
            }
        }
        val sinkClass = "stubs.host.DirectiveSink".toClass()
        // INSTANCE is a static field, so it is read with a null receiver.
        val sink = sinkClass.getField("INSTANCE").get(null)
        val dispatch = sinkClass.getMethod("dispatch", String::class.java)
        CyraraUIInjectionController.sink = { directives -> dispatch.invoke(sink, directives) }
    }
}
