// Stand-in for YukiHookAPI (not served here): marks the module's hook entry class.
package com.highcapable.yukihookapi.annotation.xposed

@Target(AnnotationTarget.CLASS)
annotation class InjectYukiHookWithXposed(val modulePackageName: String = "")
