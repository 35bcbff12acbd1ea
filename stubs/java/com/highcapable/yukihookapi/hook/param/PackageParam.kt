// Stand-in for YukiHookAPI's PackageParam (not served here): the hooking calls the module's
// hookers use, over a registry that the stand-in host's methods consult (a JVM cannot rewrite
// methods the way Xposed does on a device).
package com.highcapable.yukihookapi.hook.param

import android.app.Application

class PackageParam(val appClassLoader: ClassLoader) {
    private val onCreate = mutableListOf<Application.() -> Unit>()

    class Lifecycle(private val param: PackageParam) {
        fun onCreate(block: Application.() -> Unit) {
            param.onCreate += block
        }
    }

    fun onAppLifecycle(block: Lifecycle.() -> Unit) = Lifecycle(this).block()

    fun String.toClass(): Class<*> = Class.forName(this, true, appClassLoader)

    /** A method of a host class, found by name and parameter count. */
    class MethodFinder(private val owner: Class<*>) {
        var name = ""
        var paramCount = -1

        fun hook(block: HookCallback.() -> Unit) {
            val method = owner.declaredMethods.first { it.name == name && (paramCount < 0 || it.parameterCount == paramCount) }
            // Hooks are keyed by class and method name, so overloads share one hook here and only
            // the last before block is kept; Xposed hooks a single Method and can hold several
            // callbacks for it.
            HookRegistry.hooks[method.declaringClass.name + "#" + method.name] = HookCallback().apply(block)
        }
    }

    fun Class<*>.method(block: MethodFinder.() -> Unit) = MethodFinder(this).apply(block)

    /** before { } runs ahead of the hooked method; a result set there replaces the method's own. */
    class HookCallback {
        internal var before: (HookParam.() -> Unit)? = null
        fun before(block: HookParam.() -> Unit) {
            before = block
        }
    }

    class HookParam(val instance: Any?, val args: Array<Any?>) {
        internal var replaced = false
        var result: Any? = null
            set(value) {
                field = value
                replaced = true
            }

        fun resultNull() {
            result = null
        }
    }

    /** LSPosed's part: the host's Application.onCreate has run. */
    fun dispatchOnCreate(app: Application) = onCreate.forEach { app.it() }

    companion object {
        /** The app that loaded the module (LSPosed's part sets it). */
        lateinit var current: PackageParam
    }
}

/** Hooks by "class#method"; a stand-in host method calls [call] so that its hook runs. */
object HookRegistry {
    internal val hooks = mutableMapOf<String, PackageParam.HookCallback>()

    fun call(owner: Class<*>, name: String, instance: Any?, args: Array<Any?>, original: () -> Any?): Any? {
        val param = PackageParam.HookParam(instance, args)
        hooks[owner.name + "#" + name]?.before?.invoke(param)
        return if (param.replaced) param.result else original()
    }
}
