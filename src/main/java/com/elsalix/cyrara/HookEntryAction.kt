/*
 * Runs as a callback in two roles, chosen by mode. Mode 0 handles host application startup: it
 * records the context and host version, launches a one-time cache task, initializes the settings
 * store, builds an LlmClient with a state listener, then runs the version checker and resolver
 * with their callbacks. Any other mode fills a ProxyConfig: API URL from settings, a timeout read
 * through a content provider cursor, and an optional SOCKS proxy. Both branches need the earlier
 * assignments before later steps, and the result is always Unit.
 */
package com.elsalix.cyrara

import android.app.Application
import callback.NotifyCallback
import com.elsalix.cyrara.model.llm.LlmClient
import com.elsalix.core.TimeoutKey
import com.elsalix.core.UrlKey
import com.highcapable.yukihookapi.hook.param.PackageParam
import hooker.Resolver
import hooker.VersionChecker
import com.zephyr.log.AppLogger
import network.ProxyConfig
import settings.SettingsRepository
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

class HookEntryAction(val owner: HookEntry, val arg: Any?, val mode: Int) :
    (Any?) -> Any? {
    /**
     * The casts of arg and ctx throw ClassCastException when their types do not match the mode; in
     * mode 0 they sit outside the try, so owner.handleError does not see that failure.
     */
    override fun invoke(ctx: Any?): Any? {
        when (mode) {
            0 -> {
                val packParam = arg as PackageParam
                val hostApp = ctx as Application

                CyraraModule.appContext = hostApp

                try {
                    val packageManager = hostApp.packageManager
                    var versionName: String? = null
                    try {
                        // A failed lookup is swallowed and leaves versionName null, so the host
                        // version becomes an empty string for the checker and resolver.
                        versionName = packageManager.getPackageInfo(hostApp.packageName, 0).versionName
                        if (!CyraraModule.supportedVersions.contains(versionName))
                            AppLogger.log("未适配的小布助手版本")
                    } catch (e: Exception) {
                    }
                    val version = versionName ?: ""
                    CyraraModule.hostVersion = version
                    AppLogger.log("小布版本: $version")

                    // The flag lets the cache task launch at most once per owner; the launch does
                    // not wait, so the steps below can run before the cache is filled.
                    if (!owner.initialized) {
                        owner.initialized = true

                        owner.scope.launch(owner.errorHandler) {
                            // 初始化应用元信息 Cache
                            owner.initializeAppInfoCache(hostApp)
                        }
                    }

                    SettingsRepository.store.init(hostApp)

                    // The state listener is added before start() is called on the listener list.
                    owner.llmClient = LlmClient(owner.scope).apply {
                        this.listeners.add(StateCallback(owner, 0))
                    }.also {
                        it.listeners.start()
                    }

                    VersionChecker(CyraraModule.hostVersion).check(
                        packParam,
                        StateCallback(owner, 1)
                    )

                    // This reads owner.llmClient.notifier, so it depends on the assignment above.
                    Resolver(CyraraModule.hostVersion).resolve(
                        packParam,
                        NotifyCallback(
                            2, owner.llmClient.notifier
                        )
                    )
                } catch (e: Throwable) {
                    // A throw at any step skips every later step; for example, a failing version
                    // check means the resolver never runs.
                    owner.handleError(e)
                }
            }

            else -> {
                // The pair's elements may be null; the proxy is set only when both are present.
                val (host, port) = arg as Pair<String?, Int?>
                val config = ctx as ProxyConfig

                config.apiUrl = owner.getSettingsRepository().getString(UrlKey)

                // 从 ContentProvider 读取超时设置，读取失败时回退到默认值
                val repository = owner.getSettingsRepository()
                val cursor = repository.provider.getCursor(TimeoutKey.keyName)
                if (cursor == null) {
                    AppLogger.log("Cursor 读取出错: getCursor 失败")
                }
                // A stored 30 ends up as timeoutMillis 30000.
                val stored: Long? = try {
                    cursor?.use {
                        if (!it.moveToFirst()) {
                            AppLogger.log("Cursor 读取出错: failed to move cursor to first")
                            return@use null
                        }
                        val columnIndex = it.getColumnIndex("value")
                        if (columnIndex < 0) {
                            AppLogger.log("Cursor 读取出错: index = $columnIndex")
                            return@use null
                        }
                        // The type is fixed to Long, so only the getLong branch is reached here.
                        val type: KClass<*> = Long::class
                        val value: Any? = when (type) {
                            String::class -> it.getString(columnIndex)
                            Int::class -> it.getInt(columnIndex)
                            Long::class -> it.getLong(columnIndex)
                            Float::class -> it.getFloat(columnIndex)
                            Boolean::class -> it.getInt(columnIndex) != 0
                            else -> {
                                AppLogger.error(
                                    "ContentProviderRepository#Cursor\$getValue: t is " +
                                        Long::class.javaObjectType.name
                                )
                                null
                            }
                        }
                        // A non-Long value becomes null and falls back to the default.
                        value as? Long
                    }
                } catch (e: Throwable) {
                    AppLogger.log("Cursor 读取出错", e)
                    null
                }

                // The default is used when the cursor is null or empty, the "value" column is
                // missing, or the read throws. The cast throws if the key's default is not a Long.
                // The setting is in seconds.
                config.timeoutMillis = 1000 * (stored ?: run {
                    val defaultValue = TimeoutKey.default as Long
                    AppLogger.log("${TimeoutKey.keyName} 使用了默认值: $defaultValue")
                    defaultValue
                })

                // With either part null, config.proxy keeps whatever value it already had.
                if (host != null && port != null) {
                    config.proxy =
                        Proxy(Proxy.Type.SOCKS, InetSocketAddress(host, port))
                }
            }
        }
        return Unit
    }
}
