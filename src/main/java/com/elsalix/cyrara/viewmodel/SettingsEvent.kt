package com.elsalix.cyrara.viewmodel

/** What the main settings screen sends to [MainSettingsViewModel]. */
sealed class SettingsEvent

/** Closes the notification dialog (sent whatever the dialog's answer). */
data object NoOpAction : SettingsEvent()

/** The failed-save snackbar's action: save the values on the screen again. */
data object SnackbarActionIntent : SettingsEvent()
