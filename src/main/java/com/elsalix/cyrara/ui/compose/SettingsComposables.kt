/*
 * Shared Compose building blocks for the two settings screens, plus the screens themselves. Each
 * screen gets its view model, collects its uiState with lifecycle awareness, starts one effect
 * that reacts to the view model's events, and passes pieces of that state into a content
 * composable inside a Scaffold. Rows and fields are built on SettingItemRow and SettingTextField,
 * which fix the layout, the click handling and the supporting-text rule. The core key objects
 * supply each label and optional description through resolveTitle and resolveDescription. Press
 * feedback moves integer padding and corner percentages between the two ends of IntRange
 * arguments, and Toast owns a timed MutableState that the screen effects fill in.
 */
package com.elsalix.cyrara.ui.compose

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elsalix.cyrara.R
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel
import com.elsalix.cyrara.viewmodel.ShellCmdSettingsViewModel
import com.elsalix.core.ApiKey
import com.elsalix.core.UrlKey
import com.elsalix.core.Key
import com.elsalix.core.ModelName
import com.elsalix.core.SystemPrompt
import com.elsalix.core.TimeoutKey
import com.elsalix.core.MainMenuChoices
import kotlinx.coroutines.delay

/**
 * Reads the label from the key's titleRes. It must run during composition because stringResource
 * is itself composable.
 */
@Composable
fun resolveTitle(key: Key): String =
    stringResource(key.titleRes)

/**
 * Returns null when the key has no descriptionRes, and SettingTextField then shows no supporting
 * text for it.
 */
@Composable
fun resolveDescription(key: Key): String? =
    key.descriptionRes?.let { stringResource(it) }

/**
 * Only the content colour is overridden, so icons match the top bar's onPrimaryContainer title
 * while the container keeps its default.
 */
@Composable
fun settingsIconButtonColors(): IconButtonColors =
    IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.onPrimaryContainer)

/**
 * Shared row label style: bodyMedium with the size forced to 16sp and the weight to bold.
 */
@Composable
fun settingsItemTextStyle(): TextStyle =
    MaterialTheme.typography.bodyMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Bold)

/**
 * ApiKey field built on SettingTextField with a password mask. The visibility flag is local
 * remembered state, so it starts hidden again whenever the field re-enters composition.
 */
@Composable
fun ApiKeyTextField(
    value: String,
    onValueChange: (String) -> Unit
) {
    // The secret is masked until the user toggles its visibility
    var visible by remember { mutableStateOf(false) }
    SettingTextField(
        value = value,
        onValueChange = onValueChange,
        label = resolveTitle(ApiKey),
        description = resolveDescription(ApiKey),
        singleLine = true,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            IconButton(onClick = { visible = !visible }) {
                Icon(imageVector = Icons.Default.Lock, contentDescription = null)
            }
        }
    )
}

/**
 * Top app bar used by both screens. Title, navigation and action icons all use onPrimaryContainer
 * on a primaryContainer background, matching settingsIconButtonColors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopBar(
    titleRes: Int,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    val colorScheme = MaterialTheme.colorScheme
    TopAppBar(
        title = { Text(text = stringResource(titleRes)) },
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorScheme.primaryContainer,
            titleContentColor = colorScheme.onPrimaryContainer,
            actionIconContentColor = colorScheme.onPrimaryContainer
        )
    )
}

/**
 * Row and switch report through separate callbacks. Tapping or long-pressing the row calls
 * onCheckedChange with the inverse of checked, while the Switch calls onSwitchChange with its new
 * value. Neither changes what is shown until the caller passes the new state back through checked.
 */
@Composable
fun ToggleSettingItem(
    key: Key,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onSwitchChange: (Boolean) -> Unit
) {
    SettingItemRow(
        modifierTransform = { it },
        onClick = { onCheckedChange(!checked) }
    ) {
        // weight(1f) gives the title all the width the switch leaves, which pushes the switch to
        // the row's end.
        Text(
            text = resolveTitle(key),
            style = settingsItemTextStyle(),
            modifier = Modifier.weight(1f)
        )
        Switch(checked = checked, onCheckedChange = onSwitchChange)
    }
}

/**
 * Common outlined field. The maxLines default can read singleLine because Kotlin defaults may
 * refer to earlier parameters: it is 1 for a single-line field and 10 otherwise, unless the caller
 * overrides it.
 */
@Composable
fun SettingTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    label: String,
    description: String?,
    isError: Boolean = false,
    errorText: String? = null,
    singleLine: Boolean,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    maxLines: Int = if (singleLine) 1 else 10
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(text = label) },
        trailingIcon = trailingIcon,
        supportingText = {
            if (isError && errorText != null) {
                // errorText replaces the description only when isError is true and errorText is
                // non-null. An error without text still shows the description, and with neither
                // the supporting area stays empty.
                Text(text = errorText)
            } else if (description != null) {
                Text(text = description)
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        maxLines = maxLines
    )
}

/**
 * Stateless dialog that stays visible while show is true, so onResult must clear the caller's
 * flag. OK reports true; Cancel, back press and tapping outside all report false.
 */
@Composable
fun ConfirmDialog(
    show: Boolean,
    title: String,
    text: String,
    onResult: (Boolean) -> Unit
) {
    if (show) {
        AlertDialog(
            onDismissRequest = { onResult(false) },
            confirmButton = {
                TextButton(onClick = { onResult(true) }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            modifier = Modifier.padding(20.dp),
            dismissButton = {
                TextButton(onClick = { onResult(false) }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = { Text(text = title) },
            text = { Text(text = text) }
        )
    }
}

/**
 * Strings are resolved here, during composition, because stringResource cannot be called from
 * inside the effect's coroutine. The resolved strings are then handed to that effect as plain
 * values.
 */
@Composable
fun MainSettingsScreen(onNavigate: (MainMenuChoices) -> Unit) {
    val context = LocalContext.current
    val viewModel: MainSettingsViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val apiKey = uiState.apiKey
    val baseUrl = uiState.url
    val modelName = uiState.modelName
    val systemPrompt = uiState.systemPrompt
    val timeout = uiState.timeout
    val savedMessage = stringResource(R.string.saved)
    val actionLabel = stringResource(R.string.snackbar_retry)
    val failedMessage = stringResource(R.string.save_failed)
    val showDialog = uiState.shouldShowDialog
    val dialogTitle = uiState.dialogTitle
    val dialogMessage = uiState.dialogContent
    // Both states are remembered so they survive recomposition. toastState is shared between the
    // effect, which sets it, and the content composable, which receives it.
    val snackbarHostState = remember { SnackbarHostState() }
    val toastState = remember { mutableStateOf<ToastData?>(null) }
    // Rebuilt on each recomposition from the current theme. The running effect keeps the instance
    // from the composition in which it started.
    val savedToast = ToastData(
        savedMessage,
        Icons.Default.Check,
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.9f),
        MaterialTheme.colorScheme.onPrimaryContainer
    )
    // Keyed on the flow instance, so collection restarts only if events is replaced. A saved
    // event shows the toast; a failed one the snackbar, whose action asks the view model again.
    LaunchedEffect(viewModel.events) {
        mainSettingsScreenEffect(viewModel, toastState, savedToast, snackbarHostState, failedMessage, actionLabel)
    }
    // Scaffold hosts the snackbar and passes its inner padding to the content as the first
    // argument.
    Scaffold(
        topBar = { MainTopBar(onNavigate) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { padding ->
            MainSettingsContent(
                padding,
                showDialog,
                dialogTitle,
                dialogMessage,
                viewModel,
                context,
                toastState,
                baseUrl,
                apiKey,
                modelName,
                systemPrompt,
                timeout
            )
        }
    )
}

/**
 * The more-vert button opens a DropdownMenu with one item for each MainMenuChoices entry, in
 * declaration order. The expansion flag is remembered here and handed, with the chosen entry and
 * onNavigate, to the MenuSelectAction that each item's click invokes.
 */
@Composable
fun MainTopBar(onNavigate: (MainMenuChoices) -> Unit) {
    val menuExpanded = remember { mutableStateOf(false) }
    SettingsTopBar(
        titleRes = R.string.main_settings_title,
        actions = {
            IconButton(onClick = { menuExpanded.value = true }, colors = settingsIconButtonColors()) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false }
            ) {
                MainMenuChoices.entries.forEach { choice ->
                    DropdownMenuItem(
                        text = { Text(text = stringResource(choice.titleRes)) },
                        onClick = { MenuSelectAction(onNavigate, choice, menuExpanded).invoke() }
                    )
                }
            }
        }
    )
}

/**
 * Single-line field bound to ModelName's label and description. Unlike the URL and timeout fields,
 * it applies no validation.
 */
@Composable
fun PlainInputField(
    value: String,
    onValueChange: (String) -> Unit
) {
    SettingTextField(
        value = value,
        onValueChange = onValueChange,
        label = resolveTitle(ModelName),
        description = resolveDescription(ModelName),
        singleLine = true
    )
}

/**
 * Full-width chip labelled with ui_str_settings_page. With these ranges it rests at 15dp
 * horizontal and 5dp vertical padding with 50 percent corners. While pressed it animates to 0dp
 * padding and 25 percent corners.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    AnimatedChipButton(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.ui_str_settings_page),
        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold),
        horizontalPadding = 0..15,
        verticalPadding = 0..5,
        cornerPercent = 25..50,
        color = MaterialTheme.colorScheme.primary,
        onClick = { onClick() }
    )
}

/**
 * In each IntRange, first is the pressed value and last is the resting value, in dp for padding
 * and percent for corners. The default interactionSource is remembered per call; passing one in
 * lets a caller observe or share the pressed state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AnimatedChipButton(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    horizontalPadding: IntRange,
    verticalPadding: IntRange,
    cornerPercent: IntRange,
    color: Color,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevated: Boolean = false
) {
    val horizontalMax = horizontalPadding.last
    val verticalMax = verticalPadding.last
    val haptic = LocalHapticFeedback.current
    val hapticOnClick = remember { false }
    // The pressed state comes from the same interactionSource given to combinedClickable below, so
    // the animation follows real presses on this chip.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Pressing shrinks the padding towards the range start and sharpens the corners
    val animatedHorizontal by animateIntAsState(if (isPressed) horizontalPadding.first else horizontalMax)
    val animatedVertical by animateIntAsState(if (isPressed) verticalPadding.first else verticalMax)
    val animatedCorner by animateIntAsState(if (isPressed) cornerPercent.first else cornerPercent.last)
    // defaultMinSize sits outside the padding, and clip and background sit inside it. As the
    // padding animates towards zero, the coloured shape and the click area grow into the reserved
    // space instead of resizing the box. With ActionButton's ranges the minimum is 30dp plus
    // ButtonDefaults.MinWidth wide, and 10dp plus 1.2 times ButtonDefaults.MinHeight tall.
    val sizedModifier = modifier
        .semantics { role = Role.Button }
        // Reserve room for the widest padding so the layout does not jump while animating
        .defaultMinSize(
            minWidth = (horizontalMax * 2f).dp + ButtonDefaults.MinWidth,
            minHeight = (verticalMax * 2f).dp + ButtonDefaults.MinHeight * 1.2f
        )
        .padding(horizontal = animatedHorizontal.dp, vertical = animatedVertical.dp)
    // Clipping before background makes the colour fill the rounded shape. Because the clickable
    // follows, its ripple is clipped to the same shape.
    val backgroundModifier = sizedModifier
        .clip(RoundedCornerShape(percent = animatedCorner))
        .background(color)
    // combinedClickable routes a long press to onLongClick alone, so a long press never reaches
    // the caller's onClick.
    val clickModifier = backgroundModifier.combinedClickable(
        interactionSource = interactionSource,
        indication = ripple(),
        onLongClick = {
            if (hapticOnClick) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        },
        onClick = {
            if (hapticOnClick) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onClick()
        }
    )
    val elevation: (Modifier) -> Modifier = remember { { Modifier.shadow(elevation = 2.dp) } }
    // When elevated is true, a 2dp shadow modifier is appended after the clickable chain;
    // otherwise the chain is used unchanged.
    val finalModifier = if (elevated) clickModifier.then(elevation(clickModifier)) else clickModifier
    Box(modifier = finalModifier, contentAlignment = Alignment.Center) {
        // contentColorFor picks the scheme's matching on-colour for a scheme colour; with
        // ActionButton's primary that is onPrimary.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.contentColorFor(color),
            style = style
        )
    }
}

/**
 * The base chain fills the width, insets by SettingItemHorizontalPadding and clips to 12 percent
 * corners before the clickable, so the ripple stays rounded. Tap and long press both call onClick,
 * and a long press first performs LongPress haptic feedback. modifierTransform receives the whole
 * chain, click handling included, and Row uses whatever it returns; the default returns it
 * unchanged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SettingItemRow(
    modifierTransform: (Modifier) -> Modifier = { it },
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    val haptic = LocalHapticFeedback.current
    val baseModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = SettingItemHorizontalPadding)
        .clip(RoundedCornerShape(12))
    Row(
        modifier = modifierTransform(
            baseModifier.combinedClickable(
                onLongClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onClick()
                },
                onClick = { onClick() }
            )
        ),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * Follows the same pattern as MainSettingsScreen but has no snackbar host. Its effect only
 * receives the toast state and the saved toast.
 */
@Composable
fun ShellCmdSettingsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val viewModel: ShellCmdSettingsViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val enableRoot = uiState.enableRoot
    val isBlackList = uiState.isBlackList
    val list = uiState.list
    val savedMessage = stringResource(R.string.saved)
    val toastState = remember { mutableStateOf<ToastData?>(null) }
    val savedToast = ToastData(
        savedMessage,
        Icons.Default.Check,
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.9f),
        MaterialTheme.colorScheme.onPrimaryContainer
    )
    // Keyed on the events flow instance, so collection restarts only if that property yields a
    // different flow.
    LaunchedEffect(viewModel.events) {
        shellCmdSettingsScreenEffect(viewModel, toastState, savedToast)
    }
    Scaffold(
        topBar = { ShellCmdTopBar(onBack) },
        content = { padding ->
            ShellCmdSettingsContent(padding, toastState, enableRoot, viewModel, isBlackList, list)
        }
    )
}

/**
 * The auto-mirrored back arrow flips to point the other way in right-to-left layouts.
 */
@Composable
fun ShellCmdTopBar(onBack: () -> Unit) {
    SettingsTopBar(
        titleRes = R.string.shell_cmd_settings_title,
        navigationIcon = {
            IconButton(onClick = onBack, colors = settingsIconButtonColors()) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
}

/**
 * The row shows the title and the committed value, and tapping it opens a dialog that edits a
 * local draft. The draft and its error flag live only here; the committed value changes only
 * through onValueChange on a valid confirm.
 */
@Composable
fun EditableKeyItem(
    key: Key,
    value: String,
    hint: String = "",
    onValueChange: (String) -> Unit,
    validator: (String) -> Boolean = { true }
) {
    val showDialog = remember { mutableStateOf(false) }
    val input = remember { mutableStateOf(value) }
    val isError = remember { mutableStateOf(false) }
    // Each opening copies the current value into the draft and clears the error. A draft left by
    // an earlier cancel therefore never reappears.
    SettingItemRow(
        onClick = {
            input.value = value
            isError.value = false
            showDialog.value = true
        }
    ) {
        Text(
            text = resolveTitle(key),
            style = settingsItemTextStyle(),
            modifier = Modifier.weight(1f)
        )
        Text(text = value)
    }
    // Confirm commits only if the latest edit passed the validator. For example, with a validator
    // that rejects blank text, clearing the field sets the error, OK does nothing and the dialog
    // stays open. Cancel and dismissal close it without calling onValueChange.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (!isError.value) {
                            onValueChange(input.value)
                            showDialog.value = false
                        }
                    }
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            modifier = Modifier.padding(20.dp),
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = { Text(text = resolveTitle(key)) },
            text = {
                OutlinedTextField(
                    value = input.value,
                    onValueChange = {
                        input.value = it
                        isError.value = !validator(it)
                    },
                    placeholder = { Text(text = hint) },
                    isError = isError.value,
                    singleLine = true
                )
            }
        )
    }
}

/**
 * Multi-line SystemPrompt field at least 120dp tall. Because singleLine is false, maxLines
 * defaults to 10.
 */
@Composable
fun CompactTextField(
    value: String,
    onValueChange: (String) -> Unit
) {
    val label = resolveTitle(SystemPrompt)
    val description = resolveDescription(SystemPrompt)
    SettingTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp),
        label = label,
        description = description,
        singleLine = false
    )
}

/**
 * Edits a Long through a text draft, so partial or invalid input can stay on screen without being
 * reported. Only trimmed text that parses to a number of zero or more reaches onValueChange.
 */
@Composable
fun NumericTextField(
    value: Long,
    onValueChange: (Long) -> Unit
) {
    // Keyed on value: whenever the caller passes a different value, the draft is replaced by
    // value.toString().
    val text = remember(value) { mutableStateOf(value.toString()) }
    val currentText = text.value
    val parsed = currentText.trim().toLongOrNull()
    // Blank input is allowed; anything else must be a non-negative number
    val isError = !(currentText.isBlank() || (parsed ?: -1L) >= 0L)
    val label = resolveTitle(TimeoutKey)
    val description = resolveDescription(TimeoutKey)
    val errorText = stringResource(R.string.hook_settings_invalid_number)
    // Typing "007" reports 7, and if the caller feeds 7 back, the draft resets to "7". Typing "3a"
    // or "-5" keeps the text, shows errorText and reports nothing. Blank text reports nothing and
    // shows no error.
    SettingTextField(
        value = text.value,
        onValueChange = { input ->
            text.value = input
            input.trim().toLongOrNull()?.let { if (it >= 0L) onValueChange(it) }
        },
        label = label,
        description = description,
        isError = isError,
        errorText = errorText,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )
}

/**
 * Single-slot toast driven by shared state: setting a ToastData shows it, and it clears itself
 * after 2000 ms.
 */
@Composable
fun Toast(
    toastState: MutableState<ToastData?>,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomCenter
) {
    val toast = toastState.value
    // The effect is keyed on the current value. Replacing a visible toast with a different value
    // cancels the old timer and starts a fresh 2000 ms, while setting null ends the timer.
    LaunchedEffect(toast) {
        if (toast != null) {
            delay(2000L)
            toastState.value = null
        }
    }
    // Full-size box with 16dp side and 80dp bottom padding, so with the default BottomCenter
    // alignment the toast sits 80dp above the bottom edge.
    Box(
        modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, bottom = 80.dp),
        contentAlignment = alignment
    ) {
        // Going from null to data fades in and slides up from one full height below. Going back to
        // null fades out and slides down, and the null branch draws nothing, so only the leaving
        // toast is visible during exit.
        AnimatedContent(
            targetState = toastState.value,
            modifier = modifier.wrapContentSize(),
            transitionSpec = {
                (fadeIn() + slideInVertically { it }) togetherWith (fadeOut() + slideOutVertically { it })
            },
            contentAlignment = alignment,
            label = "CustomToastAnimation"
        ) { data ->
            if (data != null) {
                // 50 percent corners make a pill. Its colours and text all come from the ToastData
                // fields.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(data.containerColor)
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(imageVector = data.icon, contentDescription = null, tint = data.contentColor)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = data.message, color = data.contentColor)
                }
            }
        }
    }
}

@Composable
fun UrlTextField(
    value: String,
    onValueChange: (String) -> Unit
) {
    val urlPattern = Regex("^https?://.*$")
    // Blank input is allowed; anything else must be an http(s) URL
    val isError = !(value.isBlank() || urlPattern.matches(value))
    SettingTextField(
        value = value,
        onValueChange = onValueChange,
        label = resolveTitle(UrlKey),
        description = resolveDescription(UrlKey),
        isError = isError,
        errorText = stringResource(R.string.hook_settings_invalid_url),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri)
    )
}

/**
 * Modifier.composed gives each modified element its own animation state and lets non-composable
 * code build this modifier. Each side follows the same first-pressed, last-resting rule as
 * AnimatedChipButton, and the 0..0 defaults leave a side unpadded. Only padding and clip are
 * returned, so a caller chains its own background and clickable after it. That clickable must use
 * the same interactionSource for the animation to follow presses.
 */
fun pressAnimationModifier(
    interactionSource: MutableInteractionSource,
    start: IntRange = 0..0,
    top: IntRange = 0..0,
    end: IntRange = 0..0,
    bottom: IntRange = 0..0,
    cornerPercent: IntRange
): Modifier = Modifier.composed {
    val isPressed by interactionSource.collectIsPressedAsState()
    val animatedStart by animateIntAsState(if (isPressed) start.first else start.last)
    val animatedTop by animateIntAsState(if (isPressed) top.first else top.last)
    val animatedEnd by animateIntAsState(if (isPressed) end.first else end.last)
    val animatedBottom by animateIntAsState(if (isPressed) bottom.first else bottom.last)
    val animatedCorner by animateIntAsState(if (isPressed) cornerPercent.first else cornerPercent.last)
    Modifier
        .padding(
            start = animatedStart.dp,
            top = animatedTop.dp,
            end = animatedEnd.dp,
            bottom = animatedBottom.dp
        )
        .clip(RoundedCornerShape(percent = animatedCorner))
}
