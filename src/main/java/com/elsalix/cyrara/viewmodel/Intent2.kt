package com.elsalix.cyrara.viewmodel

/** What the shell-command settings screen sends to [SettingsViewModel]. */
sealed class Intent2

/** Sent by [SettingsViewModel] after a shell setting was stored. */
data object SavedEffect
