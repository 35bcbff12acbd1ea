/*
 * Defines the "api_url" Key singleton with a chat-completions URL and INPUT type; its toString
 * gives "Url".
 */
package com.elsalix.core

data object UrlKey : Key(
    "api_url",
    R.string.config_title_api_url,
    R.string.config_desc_api_url,
    "https://api.openai.com/v1/chat/completions",
    Key.ConfigSettingType.INPUT
) {
    override fun toString(): String = "Url"
}
