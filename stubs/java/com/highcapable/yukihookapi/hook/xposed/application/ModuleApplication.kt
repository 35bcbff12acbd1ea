// Stand-in for YukiHookAPI's ModuleApplication (the library is not served here): the module
// app's Application base, with nothing of the library's own start-up.
package com.highcapable.yukihookapi.hook.xposed.application

import android.app.Application

open class ModuleApplication : Application()
