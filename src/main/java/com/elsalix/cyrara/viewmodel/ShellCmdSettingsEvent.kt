package com.elsalix.cyrara.viewmodel

/** What the shell-command settings screen sends to [ShellCmdSettingsViewModel]. */
sealed class ShellCmdSettingsEvent

/** Sent by [ShellCmdSettingsViewModel] after a shell setting was stored. */
data object SavedEffect
