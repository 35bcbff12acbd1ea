/*
 * Keeps the main settings screen in a MainState and maps SettingsEvent intents onto it.
 * UpdateUIValue2 changes only the state. SaveValue changes the state and also stores the value if
 * it passes isValid, or else marks a refusal. save clears that mark before running
 * ViewModelBatchUpdate, so only refusals during that call decide what it emits.
 */
package com.elsalix.cyrara.viewmodel

import android.content.Context
import com.elsalix.core.ApiKey
import com.elsalix.core.Key
import com.elsalix.core.ModelName
import com.elsalix.core.SystemPrompt
import com.elsalix.core.TimeoutKey
import com.elsalix.core.UrlKey
import com.elsalix.cyrara.ui.compose.ConditionEvaluator
import com.elsalix.cyrara.ui.compose.SettingsWriter
import com.elsalix.cyrara.ui.compose.ViewModelBatchUpdate
import com.elsalix.cyrara.viewmodel.base.ReducerBase
import com.zephyr.log.AppLogger
import kotlinx.coroutines.flow.update
import repository.ClientRepository

/**
 * The main settings: API URL, key, model, system prompt and timeout, and the notification dialog.
 * Edits change only the screen state; [save] stores all five and sends true (saved) or false (a value
 * was refused: a URL that is neither blank nor http(s), a negative timeout).
 */
class MainSettingsViewModel(repository: ClientRepository) :
    ReducerBase<SettingsEvent, MainState, ClientRepository>(repository) {

    /**
     * Set by a refused SaveValue and cleared only at the start of save.
     */
    private var refused = false

    /**
     * The first state is whatever the repository's load returns.
     */
    override fun initialState(repoState: ClientRepository): MainState = repoState.load()

    override fun handleIntent(intent: SettingsEvent) {
        AppLogger.debug("接受 intent: $intent")
        when (intent) {
            is UpdateUIValue2 -> _uiState.update { it.with(intent.key, intent.value) }
            is SaveValue -> {
                _uiState.update { it.with(intent.key, intent.value) }
                // A refused value still shows on screen; only storing it is skipped. For example,
                // SaveValue(TimeoutKey, -1L) shows -1 as the timeout, stores nothing and sets
                // refused.
                if (isValid(intent.key, intent.value)) model.source.put(intent.key, intent.value) else refused = true
            }
            is ShowDialog -> _uiState.update {
                it.copy(shouldShowDialog = true, dialogTitle = intent.title, dialogContent = intent.content)
            }
            // Hides the dialog but leaves its title and content in the state.
            NoOpAction -> _uiState.update { it.copy(shouldShowDialog = false) }
            // Saves the values currently on screen, which may differ from the stored ones.
            SnackbarActionIntent -> uiState.value.let { save(it.apiKey, it.url, it.modelName, it.timeout, it.systemPrompt) }
        }
    }

    /**
     * The casts need a String value, or a Long for TimeoutKey. Keys other than these five leave
     * the state unchanged.
     */
    private fun MainState.with(key: Key, value: Any) = when (key) {
        UrlKey -> copy(url = value as String)
        ApiKey -> copy(apiKey = value as String)
        ModelName -> copy(modelName = value as String)
        SystemPrompt -> copy(systemPrompt = value as String)
        TimeoutKey -> copy(timeout = value as Long)
        else -> this
    }

    private fun isValid(key: Key, value: Any) = when (key) {
        UrlKey -> (value as String).isBlank() || value.startsWith("http://") || value.startsWith("https://")
        TimeoutKey -> value as Long >= 0
        else -> true
    }

    fun setBaseUrl(value: String) = SettingsWriter(this, 0).invoke(value)
    fun setApiKey(value: String) = SettingsWriter(this, 1).invoke(value)
    fun setModelName(value: String) = SettingsWriter(this, 2).invoke(value)
    fun setSystemPrompt(value: String) = SettingsWriter(this, 3).invoke(value)
    fun setTimeout(value: Long) = SettingsWriter(this, 4).invoke(value)

    fun save(apiKey: String, baseUrl: String, modelName: String, timeout: Long, systemPrompt: String) {
        refused = false
        ViewModelBatchUpdate(this, apiKey, baseUrl, modelName, timeout, systemPrompt).invoke()
        emitSideEffect(!refused)
    }

    fun onToggleChanged(context: Context, title: String, message: String, confirmed: Boolean) {
        ConditionEvaluator(this, context, title, message).invoke(confirmed)
    }
}
