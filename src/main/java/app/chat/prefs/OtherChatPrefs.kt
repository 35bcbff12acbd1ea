package app.chat.prefs

/**
 * 其他对话配置项
 */
data class OtherChatPrefs(
    val showToolCalling: Boolean,
    val fallback: String,
    val enableRootAccess: Boolean,
    val isBlackList: Boolean,
    val list: String,
)
