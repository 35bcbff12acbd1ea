/*
 * Declares the three settings repositories, each over a ConfigSource, each with a lock and a
 * nullable shared instance in its companion that tests reset to null.
 */
package repository

import app.chat.ChatRepository
import com.elsalix.core.ApiKey
import com.elsalix.core.ModelName
import com.elsalix.core.SystemPrompt
import com.elsalix.core.TimeoutKey
import com.elsalix.core.UrlKey
import com.elsalix.cyrara.viewmodel.MainState
import config.ConfigSource
import config.ConfigStore

/**
 * The main settings (API URL, key, model, prompt, timeout) and the chat client that uses them.
 */
class ClientRepository(override val source: ConfigSource) : ChatRepository(), ConfigStore {
    /**
     * Each get takes its type from the MainState parameter it fills; a key never written gives its
     * default.
     */
    fun load() = MainState(
        apiKey = source.get(ApiKey),
        url = source.get(UrlKey),
        modelName = source.get(ModelName),
        systemPrompt = source.get(SystemPrompt),
        timeout = source.get(TimeoutKey),
    )

    companion object {
        @JvmField
        val lock = Any()

        // Null until set; AppForTests sets it back to null so each test builds a new one.
        @JvmField
        var instance: ClientRepository? = null
    }
}

/** The other settings (proxy, fallback text, tool switches). */
class SettingsStore(override val source: ConfigSource) : ConfigStore {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: SettingsStore? = null
    }
}

/** The shell-command settings. */
class ShellSettingsRepository(override val source: ConfigSource) : ConfigStore {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: ShellSettingsRepository? = null
    }
}
