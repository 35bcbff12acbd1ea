/*
 * Mirrors four shell settings between the store and an in-memory screen state. The first read of
 * uiState builds that state from the store. UpdateUIValue changes only the screen state, while
 * SaveValueIntent changes it, then writes the same key to the store and emits SavedEffect. Both
 * reading and writing go through the repository's ConfigSource, so each key keeps the Boolean or
 * String type its default gives it.
 */
package com.elsalix.cyrara.viewmodel

import com.elsalix.cyrara.viewmodel.base.ReducerBase
import com.elsalix.core.EnableRootAccessForShellCmd
import com.elsalix.core.AskBeforeExecuteShell
import com.elsalix.core.IsShellUsingBlackList
import com.elsalix.core.Key
import com.elsalix.core.ShellCmdList
import kotlinx.coroutines.flow.update
import repository.ShellSettingsRepository
import com.zephyr.log.AppLogger

/**
 * Keeps the settings screen state in step with the four shell settings in the repository store.
 */
class ShellCmdSettingsViewModel(repository: ShellSettingsRepository) :
    ReducerBase<ShellCmdSettingsEvent, SCSState, ShellSettingsRepository>(repository) {

    override fun handleIntent(intent: ShellCmdSettingsEvent) {
        // Logs only the intent's class name, such as SaveValueIntent, not its key or value.
        AppLogger.debug("接受 intent: ${intent.javaClass.simpleName}")
        when (intent) {
            is UpdateUIValue -> updateValue(intent.key, intent.value)
            is SaveValueIntent -> {
                // The screen state is updated first, using the same cast as the store write, so a
                // value of the wrong type throws here before anything is stored.
                updateValue(intent.key, intent.value)
                // Keys other than these four are neither shown nor stored, yet SavedEffect is
                // still emitted.
                when (intent.key) {
                    // source.put stores through SharedPreferences apply, so the new value can be
                    // read back at once while the disk write finishes later; SavedEffect is
                    // therefore sent before the file is written.
                    EnableRootAccessForShellCmd -> model.source.put(
                        EnableRootAccessForShellCmd,
                        intent.value as Boolean
                    )

                    IsShellUsingBlackList -> model.source.put(
                        IsShellUsingBlackList,
                        intent.value as Boolean
                    )

                    ShellCmdList -> model.source.put(
                        ShellCmdList,
                        intent.value as String
                    )

                    AskBeforeExecuteShell -> model.source.put(
                        AskBeforeExecuteShell,
                        intent.value as Boolean
                    )

                    else -> {}
                }
                // Goes into the base's buffered channel, so it waits there while no collector is
                // active, as long as the buffer has room.
                emitSideEffect(SavedEffect)
            }
        }
    }

    /**
     * Each stored value must already have the matching type; a null or differently typed value
     * makes the cast throw while building the first state.
     */
    override fun initialState(repoState: ShellSettingsRepository): SCSState {
        // Runs once, when the base first reads its state flow; a key never written reads as its
        // default in ConfigSource, so a fresh install starts from the defaults.
        return SCSState(
            enableRoot = repoState.source.get(EnableRootAccessForShellCmd) as Boolean,
            isBlackList = repoState.source.get(IsShellUsingBlackList) as Boolean,
            list = repoState.source.get(ShellCmdList) as String,
            askBeforeExec = repoState.source.get(AskBeforeExecuteShell) as Boolean,
        )
    }

    /**
     * Changes only the in-memory screen state; values reach the store only through
     * SaveValueIntent.
     */
    fun updateValue(key: Key, value: Any?) {
        when (key) {
            EnableRootAccessForShellCmd -> {
                // update retries the copy if another thread changed the state in between, so
                // concurrent changes to different fields are both kept.
                _uiState.update {
                    it.copy(enableRoot = value as Boolean)
                }
            }

            IsShellUsingBlackList -> {
                _uiState.update {
                    it.copy(isBlackList = value as Boolean)
                }
            }

            ShellCmdList -> {
                _uiState.update {
                    it.copy(list = value as String)
                }
            }

            AskBeforeExecuteShell -> {
                _uiState.update {
                    it.copy(askBeforeExec = value as Boolean)
                }
            }

            else -> {}
        }
    }

}
