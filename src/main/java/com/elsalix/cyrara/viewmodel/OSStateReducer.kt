/*
 * Keeps an OSState in step with the config store for the settings screen. initialState builds the
 * first snapshot by reading each key from the store. handleIntent takes one SaveValue2 key/value
 * pair, copies it into the matching field of _uiState, then writes it to model.source. Both steps
 * switch on the same seven keys and ignore any other key, so a new setting needs initialState,
 * both when blocks and OSState extended together.
 */
package com.elsalix.cyrara.viewmodel

import config.ConfigStore
import com.elsalix.core.EnableGetDeviceInfo
import com.elsalix.core.EnableLaunchApp
import com.elsalix.core.EnableLaunchURI
import com.elsalix.core.EnableShellCmd
import com.elsalix.core.EnableShowToolCalling
import com.elsalix.core.FallbackToCyrara
import com.elsalix.core.Key
import com.elsalix.core.Proxy
import com.elsalix.core.parseNameAndNumber
import com.elsalix.cyrara.viewmodel.base.ReducerBase
import kotlinx.coroutines.flow.update
import com.zephyr.log.AppLogger

class OSStateReducer(
    configStore: ConfigStore
) : ReducerBase<SaveValue2, OSState, ConfigStore>(configStore) {

    override fun handleIntent(intent: SaveValue2) {
        AppLogger.log("接受 intent: ${intent.javaClass.simpleName}")

        val (key, value) = intent

        // Copies value into the field for key. The cast follows the field type, so a Boolean sent
        // with Proxy throws ClassCastException and leaves the state unchanged.
        fun onGotStateValue(
            key: Key,
            value: Any?
        ) = when (key) {
            Proxy -> {
                _uiState.update { it.copy(proxy = value as String) }
            }

            EnableShowToolCalling -> {
                _uiState.update { it.copy(enableShowToolCalling = value as Boolean) }
            }

            EnableLaunchApp -> {
                _uiState.update { it.copy(enableLaunchApp = value as Boolean) }
            }

            EnableLaunchURI -> {
                _uiState.update { it.copy(enableLaunchUri = value as Boolean) }
            }

            EnableGetDeviceInfo -> {
                _uiState.update { it.copy(enableGetDeviceInfo = value as Boolean) }
            }

            EnableShellCmd -> {
                _uiState.update { it.copy(enableRunShell = value as Boolean) }
            }

            FallbackToCyrara -> {
                _uiState.update { it.copy(fallbackToCyrara = value as String) }
            }

            else -> {
                // do nothing
            }
        }

        // Writes the same pair to the store after the state update. Proxy is the only key checked
        // before it is written.
        fun doPersistently(
            key: Key,
            value: Any?
        ) {
            when (key) {

                // 代理地址
                Proxy -> {
                    val (ip, port) = (value as String).parseNameAndNumber()
                    if (ip != null && port != null) model.source.put(Proxy, "$ip:$port")
                }

                EnableShowToolCalling -> {
                    model.source.put(EnableShowToolCalling, value as Boolean)
                }

                EnableLaunchApp -> {
                    model.source.put(EnableLaunchApp, value as Boolean)
                }

                EnableLaunchURI -> {
                    model.source.put(EnableLaunchURI, value as Boolean)
                }

                EnableGetDeviceInfo -> {
                    model.source.put(EnableGetDeviceInfo, value as Boolean)
                }

                EnableShellCmd -> {
                    model.source.put(EnableShellCmd, value as Boolean)
                }

                FallbackToCyrara -> {
                    model.source.put(FallbackToCyrara, value as String)
                }

                else -> {
                    // do nothing
                }
            }
        }

        // State first, then persistence: a failed cast in the first call ends the method before
        // anything is stored.
        onGotStateValue(key, value)
        doPersistently(key = key, value = value)
    }

    override fun initialState(repoState: ConfigStore): OSState {
        fun extractProxyFromConfig(): String {
            // Reads the stored proxy back through the same parser. A blank name or missing port
            // yields an empty string, and trim removes only spaces and newlines at the ends.
            val (name, port) = repoState.source.get<String>(Proxy).parseNameAndNumber()
            return if (name.isNullOrBlank() || port == null) "" else "$name:$port".trim(' ', '\n')
        }

        return OSState(
            proxy = extractProxyFromConfig(),
            enableShowToolCalling = repoState.source.get(EnableShowToolCalling),
            enableLaunchApp = repoState.source.get(EnableLaunchApp),
            enableLaunchUri = repoState.source.get(EnableLaunchURI),
            enableGetDeviceInfo = repoState.source.get(EnableGetDeviceInfo),
            enableRunShell = repoState.source.get(EnableShellCmd),
            fallbackToCyrara = repoState.source.get(FallbackToCyrara)
        )
    }

}
