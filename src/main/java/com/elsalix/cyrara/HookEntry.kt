package com.elsalix.cyrara

import android.app.Application
import com.torsazo.yukihookapi.annotation.xposed.InjectYukiHookWithXposed
import com.torsazo.yukihookapi.hook.factory.configs
import com.torsazo.yukihookapi.hook.xposed.proxy.IYukiHookXposedInit
import com.elsalix.core.EnableGetDeviceInfo
import com.elsalix.core.EnableLaunchApp
import com.elsalix.core.EnableLaunchUri
import com.elsalix.core.EnableShellCmd
import com.elsalix.tool.call.utils.AppInfoCache

@InjectYukiHookWithXposed(modulePackageName = "com.elsalix.cyrara.ai")
class HookEntry : IYukiHookXposedInit {

    override fun onInit() = configs {
        debugLog {
            tag = "NIKI"
            isEnable = false
        }
    }

    /**
     * Unknown keys give false, so a tool is on only if listed here and its preference is set.
     */
    private fun toolEnabled(key: String): Boolean {
        return when (key) {

            "get_device_info" -> module.getBoolean(EnableGetDeviceInfo)

            "launch_app" -> module.getBoolean(EnableLaunchApp)

            "launch_uri_intent" -> module.getBoolean(EnableLaunchUri)

            "run_shell_command" -> module.getBoolean(EnableShellCmd)

            else -> false
        }
    }

    private suspend fun initializeAppInfoCache(application: Application) {
        // 初始化应用信息缓存
        try {
            AppInfoCache.getInstance(application).init()
        } catch (e: Exception) {
            // 缓存初始化失败时忽略
        }

        // Reached whether or not cache initialization threw.
        isInitialized = false
    }

    private suspend fun hookInput(userInput: String) {
        // As a lambda, the preference is read when the handler is called, not at setup.
        llmClient.Shell.setToggleHandler { module.getBoolean(EnableShellCmd) }

        llmClient.Chat.updateAppPrefs { setWithLocalConfig(it) }

        // Sent after both handlers are set, so the request sees them.
        llmClient.sendAsRequest(userInput)
    }
}
