// Stand-in for YukiHookAPI (not served here): configs { debugLog { } } and encase { }.
package com.highcapable.yukihookapi.hook.factory

import com.highcapable.yukihookapi.hook.param.PackageParam
import com.highcapable.yukihookapi.hook.xposed.proxy.IYukiHookXposedInit

class DebugLogConfig {
    var tag = "YukiHookAPI"
    var isEnable = true
}

class Configs {
    val debugLog = DebugLogConfig()
    fun debugLog(block: DebugLogConfig.() -> Unit) = debugLog.block()
}

val configs = Configs()

fun IYukiHookXposedInit.configs(block: Configs.() -> Unit) = com.highcapable.yukihookapi.hook.factory.configs.block()

/** Runs [block] for the app that loads the module (the one PackageParam.current stands for). */
fun IYukiHookXposedInit.encase(block: PackageParam.() -> Unit) = PackageParam.current.block()
