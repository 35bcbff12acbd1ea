package com.elsalix.cyrara.viewmodel

/** What the chat-test screen sends to [ChatTestingViewModel]. */
sealed class ConfigEvent

/** The primary button while generating: stop the reply. */
data object ChatSendEvent : ConfigEvent()

/** The secondary button: stop and clear the conversation. */
data object ChatCancelEvent : ConfigEvent()

/** Sent when a message is sent while a reply is still streaming. */
data object StillGeneratingEffect
