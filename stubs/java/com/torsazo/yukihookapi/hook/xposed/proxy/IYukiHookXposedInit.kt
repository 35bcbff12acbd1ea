// Stand-in for YukiHookAPI (not served here): the hook entry that LSPosed's part starts.
package com.torsazo.yukihookapi.hook.xposed.proxy

interface IYukiHookXposedInit {
    fun onInit() {}
    fun onHook()
}
