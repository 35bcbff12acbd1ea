/*
 * Xposed entry point built on YukiHookAPI: it turns the debug log off and, on the host
 * application's onCreate, hands control to HookEntryAction in mode 0. Each hookInput call installs
 * a shell toggle and a config updater, then sends the input; the updater, setWithLocalConfig,
 * copies the module's settings into the request and runs HookEntryAction in mode 1 to fill a
 * ProxyConfig. toolEnabled decides which tool definitions are offered.
 */
package com.elsalix.cyrara

import android.app.Application
import app.chat.MutableChatConfig
import app.chat.prefs.OtherChatPrefs
import app.net.prefs.ChatPrefsProvider
import com.elsalix.core.ApiKey
import com.elsalix.core.EnableRootAccessForShellCmd
import com.elsalix.core.EnableShowToolCalling
import com.elsalix.core.FallbackToCyrara
import com.elsalix.core.IsShellUsingBlackList
import com.elsalix.core.ModelName
import com.elsalix.core.Proxy
import com.elsalix.core.ShellCmdList
import com.elsalix.core.SystemPrompt
import com.elsalix.core.parseNameAndNumber
import com.elsalix.tool.call.ToolManager
import com.highcapable.yukihookapi.hook.factory.encase
import com.zephyr.log.AppLogger
import java.net.InetSocketAddress
import network.ProxyConfig
import com.highcapable.yukihookapi.annotation.xposed.InjectYukiHookWithXposed
import com.highcapable.yukihookapi.hook.factory.configs
import com.highcapable.yukihookapi.hook.xposed.proxy.IYukiHookXposedInit
import com.elsalix.core.EnableGetDeviceInfo
import com.elsalix.core.EnableLaunchApp
import com.elsalix.core.EnableLaunchURI
import com.elsalix.core.EnableShellCmd
import com.elsalix.tool.call.utils.AppInfoCache

@InjectYukiHookWithXposed(modulePackageName = "com.elsalix.cyrara.ai")
class HookEntry : CyraraModule(), IYukiHookXposedInit {

    override fun onInit() = configs {
        debugLog {
            tag = "NIKI"
            isEnable = false
        }
    }

    /** On the host's Application.onCreate, HookEntryAction mode 0 sets the hook up. */
    override fun onHook() = encase {
        onAppLifecycle {
            onCreate { HookEntryAction(this@HookEntry, this@encase, 0).invoke(this) }
        }
    }

    /** Logs a failure and reports it through the module's notification. */
    fun handleError(e: Throwable) {
        AppLogger.error("模块出错", e)
        reportError(e)
    }

    /**
     * Fills the request config from the module's settings: key, model, prompt, the tools whose
     * switches are on, and the network settings HookEntryAction reads; and the other chat settings.
     */
    fun setWithLocalConfig(config: MutableChatConfig) {
        val settings = settingsRepository
        config.apiKey = settings.getString(ApiKey)
        config.modelName = settings.getString(ModelName)
        config.prompt = settings.getString(SystemPrompt)
        config.tools = ToolManager.definitions.filter { toolEnabled(it.function.name) }
        // Mode 1 with the parsed proxy setting fills this ProxyConfig; apiUrl, timeoutMillis and
        // proxy below are read from it.
        val network = ProxyConfig().also { HookEntryAction(this, settings.getString(Proxy).parseNameAndNumber(), 1).invoke(it) }
        config.netConfig.endpoint = network.apiUrl ?: ""
        // Integer division truncates: 2500 ms becomes 2 seconds, and anything under 1000 ms
        // becomes 0.
        config.netConfig.timeoutSeconds = network.timeoutMillis / 1000
        config.netConfig.proxyUrl = (network.proxy?.address() as? InetSocketAddress)?.let { "${it.hostString}:${it.port}" }
        // The other chat settings are published by replacing the held reference with one new
        // OtherChatPrefs object.
        ChatPrefsProvider.otherPrefsHolder.reference.set(
            OtherChatPrefs(
                settings.getBoolean(EnableShowToolCalling),
                settings.getString(FallbackToCyrara),
                settings.getBoolean(EnableRootAccessForShellCmd),
                settings.getBoolean(IsShellUsingBlackList),
                settings.getString(ShellCmdList)
            )
        )
    }

    /**
     * Unknown tool names map to false, so a tool definition is withheld until it gets a case here.
     */
    private fun toolEnabled(key: String): Boolean {
        return when (key) {

            "get_device_info" -> settingsRepository.getBoolean(EnableGetDeviceInfo)

            "launch_app" -> settingsRepository.getBoolean(EnableLaunchApp)

            "launch_uri_intent" -> settingsRepository.getBoolean(EnableLaunchURI)

            "run_shell_command" -> settingsRepository.getBoolean(EnableShellCmd)

            else -> false
        }
    }

    suspend fun initializeAppInfoCache(application: Application) {
        // 初始化应用信息缓存
        try {
            // Called only to fill the cache; the result is discarded and any Exception is
            // swallowed.
            AppInfoCache.getInstance(application).getAllAppInfo()
        } catch (e: Exception) {
            // 缓存初始化失败时忽略
        }

        // Runs whether or not the cache load threw.
        initialized = false
    }

    suspend fun hookInput(userInput: String) {
        // The shell tool's switch is read from settings when the handler runs, not captured now.
        llmClient.Shell.setToggleHandler { settingsRepository.getBoolean(EnableShellCmd) }

        // Both handlers are installed before sendAsRequest, on every call.
        llmClient.Chat.updateAppPrefs { setWithLocalConfig(it) }

        llmClient.sendAsRequest(userInput)
    }
}
