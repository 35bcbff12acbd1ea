package com.elsalix.cyrara.viewmodel

import config.ConfigStore
import com.elsalix.core.EnableGetDeviceInfo
import com.elsalix.core.EnableLaunchApp
import com.elsalix.core.EnableLaunchUri
import com.elsalix.core.EnableShellCmd
import com.elsalix.core.EnableShowToolCalling
import com.elsalix.core.FallbackToCyrara
import com.elsalix.core.Key
import com.elsalix.core.SocksProxy
import com.elsalix.core.parseNumber
import com.elsalix.cyrara.viewmodel.base.ReducerBase
import kotlinx.coroutines.flow.update
import com.zephyr.log.AppLogger

/**
 * Builds its state from the config store, then applies each saved key to both the state and the
 * store.
 */
class OSStateReducer(
    configStore: ConfigStore
) : ReducerBase<SaveValue2, OSState, ConfigStore>(configStore) {

    override fun handleIntent(intent: SaveValue2) {
        AppLogger.log("接受 intent: ${intent.javaClass.simpleName}")

        val (key, value) = intent

        // A value whose type doesn't match its key throws ClassCastException. Keys not listed here
        // change nothing.
        fun onGotStateValue(
            key: Key,
            value: Any?
        ) = when (key) {
            SocksProxy -> {
                _state.update { it.copy(proxy = value as String) }
            }

            EnableShowToolCalling -> {
                _state.update { it.copy(enableShowToolCalling = value as Boolean) }
            }

            EnableLaunchApp -> {
                _state.update { it.copy(enableLaunchApp = value as Boolean) }
            }

            EnableLaunchUri -> {
                _state.update { it.copy(enableLaunchUri = value as Boolean) }
            }

            EnableGetDeviceInfo -> {
                _state.update { it.copy(enableGetDeviceInfo = value as Boolean) }
            }

            EnableShellCmd -> {
                _state.update { it.copy(enableRunShell = value as Boolean) }
            }

            FallbackToCyrara -> {
                _state.update { it.copy(fallbackToCyrara = value as String) }
            }

            else -> {
                // do nothing
            }
        }

        fun doPersistently(
            key: Key,
            value: Any?
        ) {
            when (key) {

                // 代理地址
                SocksProxy -> {
                    // The proxy is stored only when both parts parse. Bad input still updates the
                    // shown state but leaves the stored proxy unchanged.
                    val (ip, port) = (value as String).parseNumber()
                    if (ip != null && port != null) data.source.put(SocksProxy, "$ip:$port")
                }

                EnableShowToolCalling -> {
                    data.source.put(EnableShowToolCalling, value as Boolean)
                }

                EnableLaunchApp -> {
                    data.source.put(EnableLaunchApp, value as Boolean)
                }

                EnableLaunchUri -> {
                    data.source.put(EnableLaunchUri, value as Boolean)
                }

                EnableGetDeviceInfo -> {
                    data.source.put(EnableGetDeviceInfo, value as Boolean)
                }

                EnableShellCmd -> {
                    data.source.put(EnableShellCmd, value as Boolean)
                }

                FallbackToCyrara -> {
                    data.source.put(FallbackToCyrara, value as String)
                }

                else -> {
                    // do nothing
                }
            }
        }

        // State is updated before storage. A mistyped value throws in this first call and never
        // reaches the store.
        onGotStateValue(key, value)
        doPersistently(key = key, value = value)
    }

    /**
     * Each flag is read through the type its OSState field expects.
     */
    override fun buildState(from: ConfigStore): OSState {
        fun extractProxyFromConfig(): String {
            val (name, port) = from.source.get(SocksProxy).parseNumber()
            // Falls back to an empty string when the host is blank or the port is missing.
            return if (name.isNullOrBlank() || port == null) "" else "$name:$port".trim(' ', '\n')
        }

        return OSState(
            proxy = extractProxyFromConfig(),
            enableShowToolCalling = from.source.get(EnableShowToolCalling),
            enableLaunchApp = from.source.get(EnableLaunchApp),
            enableLaunchUri = from.source.get(EnableLaunchUri),
            enableGetDeviceInfo = from.source.get(EnableGetDeviceInfo),
            enableRunShell = from.source.get(EnableShellCmd),
            fallbackToCyrara = from.source.get(FallbackToCyrara)
        )
    }

}
