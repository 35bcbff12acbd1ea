// Stand-in for YukiHookAPI (not served here): the hook entry that LSPosed's part starts.
package com.highcapable.yukihookapi.hook.xposed.proxy

interface IYukiHookXposedInit {
    fun onInit() {}
    fun onHook()
}
