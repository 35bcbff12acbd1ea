/*
 * Fills a MutableChatConfig from the view model's settings source each time update is called, so
 * the latest stored values apply. The fields it does not set, tools and notWorkingDomains, keep
 * whatever the config already holds.
 */
package com.elsalix.cyrara.ui.compose

import app.chat.MutableChatConfig
import app.config.ConfigUpdater
import com.elsalix.core.ApiKey
import com.elsalix.core.ModelName
import com.elsalix.core.Proxy
import com.elsalix.core.SystemPrompt
import com.elsalix.core.TimeoutKey
import com.elsalix.core.UrlKey
import com.elsalix.cyrara.viewmodel.ChatTestingViewModel

/**
 * Copies the stored settings into the chat test's request config before each message: key, model,
 * prompt, endpoint, timeout (seconds) and SOCKS proxy.
 */
class ConfigRefreshHandler(private val viewModel: ChatTestingViewModel, kind: Int) : ConfigUpdater {
    override fun update(config: MutableChatConfig) {
        val source = viewModel.settingsRepository.source
        config.apiKey = source.get(ApiKey)
        config.modelName = source.get(ModelName)
        config.prompt = source.get(SystemPrompt)
        config.netConfig.endpoint = source.get(UrlKey)
        config.netConfig.timeoutSeconds = source.get(TimeoutKey)
        // A blank proxy string, such as spaces only, becomes null instead of being kept as an
        // address.
        config.netConfig.proxyUrl = source.get<String>(Proxy).ifBlank { null }
    }
}
