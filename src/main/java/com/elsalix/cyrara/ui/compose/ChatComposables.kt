/*
 * Renders a chat testing screen in Compose. ChatTestingScreen collects the view model's uiState
 * and passes its message pairs to ChatList, which draws each pair as a user bubble above an
 * assistant bubble. The top bar and input bar send their actions back through viewModel.dispatch:
 * keystrokes go as UpdateInputIntent, sends go as ChatIntent, and the top-bar buttons send
 * ConfigEvent values. Each emission on viewModel.events shows the same "still generating" toast,
 * whatever the event holds. MessageBubble joins the assistant contents of a pair and shows
 * LoadingDots while a reply is waiting and has no text yet.
 */
package com.elsalix.cyrara.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elsalix.cyrara.R
import com.elsalix.cyrara.viewmodel.ChatCancelEvent
import com.elsalix.cyrara.viewmodel.ChatIntent
import com.elsalix.cyrara.viewmodel.ChatSendEvent
import com.elsalix.cyrara.viewmodel.ChatTestingViewModel
import com.elsalix.cyrara.viewmodel.ConfigEvent
import com.elsalix.cyrara.viewmodel.UpdateInputIntent
import com.elsalix.cyrara.viewmodel.bean.MessagePair
import com.elsalix.chat.beans.Message
import com.zephyr.log.logD

@Composable
fun ChatList(
    modifier: Modifier,
    messages: List<MessagePair>
) {
    // Rows are drawn with reverseLayout, so index 0 sits at the bottom of the screen and higher
    // indices stack upward; index 0 is therefore the newest message, the list's last.
    val listState = rememberLazyListState()

    // Keyed on the count, not the list, so the scroll runs when a pair is added or removed but not
    // while a streaming reply grows inside an existing pair.
    LaunchedEffect(messages.size) {
        listState.animateScrollToItem(0)
    }
    LazyColumn(
        modifier = modifier,
        state = listState,
        reverseLayout = true,
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // Indices are mapped backwards: with three pairs, index 0 reads messages[2] and index 2
        // reads messages[0], so the oldest pair ends up at the top.
        items(messages.size) { index ->
            val item = messages[messages.lastIndex - index]
            // The Column keeps the user's bubble directly above the reply it produced, as one lazy
            // item.
            Column {
                UserMessageBubble(item.userMessage.content)
                MessageBubble(item)
            }
        }
    }

}

@Composable
fun ChatTestingScreen(
    viewModel: ChatTestingViewModel,
    onBack: () -> Unit,
) {
    // Lifecycle-aware collection stops reading state while the screen is below the started state,
    // so the bars and list only recompose from fresh values.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val messages = state.messagePairs
    // A null value means no toast; the event collector below is the only code here that sets it.
    val toastState = remember { mutableStateOf<ToastData?>(null) }
    // Built during composition because stringResource and MaterialTheme can only be read there.
    // The collector keeps the instance from the composition that launched it.
    val defaultToast = ToastData(
        message = stringResource(R.string.still_generating),
        icon = Icons.Filled.HourglassTop,
        containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.9f),
        contentColor = MaterialTheme.colorScheme.onPrimary
    )
    // Keyed on the flow object itself, so collection starts once and restarts only if the view
    // model exposes a different events instance.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collect {
            toastState.value = defaultToast
        }
    }
    // The top bar flags come straight from state: isGenerating picks the stop button, and a
    // non-empty list picks the clear button.
    Scaffold(
        topBar = {
            ChatTopBar(
                hasPrimary = state.isGenerating,
                hasSecondary = messages.isNotEmpty(),
                onAction = onBack,
                extraAction = { viewModel.dispatch(it) }
            )
        },
        bottomBar = {
            ChatInputBar(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                text = state.input,
                onClick = { viewModel.dispatch(ChatIntent(it)) },
                onValueChange = { viewModel.dispatch(UpdateInputIntent(it)) }
            )
        },
    ) { paddingValues ->
        ChatList(
            modifier = Modifier.padding(paddingValues),
            messages = messages
        )
        // The toast is given the state holder rather than its value, so it can read and change
        // toastState itself.
        Toast(toastState = toastState)
    }
}

/**
 * Three dots pulse with staggered timing to show that a reply is pending.
 */
@Composable
fun LoadingDots() {
    // 创建过渡动画
    val infiniteTransition = rememberInfiniteTransition()  // 无限循环的过渡动画

    // 三个透明度依次变化的圆点
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The loop count is fixed at three, so the animateFloat calls keep the same order on every
        // recomposition.
        for (index in 1..3) {
            // Each dot fades from 0.3 to 1 over 500 ms and then back, with its start delayed by
            // index times 100 ms: 100, 200 and 300 ms for dots one to three, which makes the pulse
            // travel across the row.
            val alpha by infiniteTransition.animateFloat(
                initialValue = 0.3f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 500,
                        delayMillis = index * 100,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "dot-alpha-$index"
            )
            // Alpha is applied before clip and background, so the whole filled circle fades.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .alpha(alpha)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onSurface)
            )
        }
    }
}

@Composable
fun MessageBubble(
    message: MessagePair
) {
    // Remembered so the press animation keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val state = message.state
    val messageList = message.aiMessages

    // Only ERROR changes the colours; WAITING and every other state use the surface pair.
    val (bubbleColor, textColor) = when (state) {
        MessagePair.State.ERROR ->
            MaterialTheme.colorScheme.error to MaterialTheme.colorScheme.onError

        else ->
            MaterialTheme.colorScheme.surface to MaterialTheme.colorScheme.onSurface
    }

    // Only non-blank Assistant contents are added, with a line break between two of them. For
    // example, [User, Assistant("hi")] gives "hi"; with no such content the text stays empty, so
    // the WAITING check below shows the dots.
    val msgText = buildString {
        messageList.forEach { msg ->
            logD(msg.toString(), null)
            // User messages and any other non-Assistant types in aiMessages are skipped.
            if (msg is Message.Assistant) {
                if (!msg.content.isNullOrBlank()) {
                    // The break goes before each later piece rather than after each one, so "a"
                    // then "b" gives "a\nb" with no trailing newline.
                    if (isNotEmpty()) appendLine()
                    append(msg.content)
                }
            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The nearly square top-start corner sits on the left, the side this bubble is aligned to.
        Box(
            modifier = pressAnimationModifier(
                interactionSource,
                start = 0..15,
                top = 2..27,
                bottom = 2..27,
                cornerPercent = 0..0
            ).background(
                color = bubbleColor,
                shape = RoundedCornerShape(
                    topStart = 2.dp,
                    topEnd = 20.dp,
                    bottomEnd = 22.dp,
                    bottomStart = 20.dp
                )
            )
        ) {
            // The dots show only while the reply is waiting and has no visible text. Once a
            // non-blank Assistant content arrives, the text replaces them even in WAITING. An
            // empty ERROR reply shows an empty Text in the error colours.
            if (state == MessagePair.State.WAITING && msgText.isEmpty()) {
                LoadingDots()
            } else {
                // 消息气泡
                Text(
                    text = msgText,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    color = textColor,
                )
            }
        }
    }
}

@Composable
fun ChatTopBar(
    hasPrimary: Boolean,
    hasSecondary: Boolean,
    onAction: () -> Unit,
    extraAction: (ConfigEvent) -> Unit
) {
    // The title resource is passed first, then the back button slot, then the action slot.
    SettingsTopBar(
        R.string.chat_test_title,
        {
            IconButton(onClick = onAction) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        {
            // Stop while a reply streams, clear when there is a conversation, else an idle icon.
            if (hasPrimary) {
                // Checked first, so a generating conversation that already has messages shows only
                // the stop button.
                IconButton(onClick = { extraAction(ChatSendEvent) }) {
                    Icon(Icons.Filled.Stop, contentDescription = null)
                }
            } else if (hasSecondary) {
                IconButton(onClick = { extraAction(ChatCancelEvent) }) {
                    Icon(Icons.Filled.Delete, contentDescription = null)
                }
            } else {
                // A disabled icon keeps the action slot filled when there is nothing to stop or
                // clear.
                IconButton(onClick = {}, enabled = false) {
                    Icon(Icons.Filled.HourglassTop, contentDescription = null)
                }
            }
        }
    )
}

/**
 * The composable holds no state of its own: the caller owns text and must feed onValueChange
 * results back in, or typing will not show.
 */
@Composable
fun ChatInputBar(modifier: Modifier, text: String, onClick: (String) -> Unit, onValueChange: (String) -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keystrokes go to onValueChange; the send tap below hands the text to onClick.
        OutlinedTextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = Modifier.weight(1f),
            placeholder = { Text(text = "Type a message") },
            shape = RoundedCornerShape(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The button is disabled for blank input, so whitespace-only text cannot be sent. Any
        // other text is passed to onClick untrimmed.
        IconButton(
            onClick = { onClick(text) },
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            enabled = text.isNotBlank()
        ) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
        }
    }
}

/**
 * Mirrors MessageBubble for the user's side: it is aligned to the end, uses primary colours, takes
 * the press range on the end edge, and has its small corner at top-end.
 */
@Composable
fun UserMessageBubble(message: String) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.End
    ) {
        Box(
            modifier = pressAnimationModifier(
                interactionSource,
                end = 0..15,
                top = 2..27,
                bottom = 2..27,
                cornerPercent = 0..0
            ).background(
                color = MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 2.dp,
                    bottomEnd = 20.dp,
                    bottomStart = 22.dp
                )
            )
        ) {
            // 消息气泡
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                color = MaterialTheme.colorScheme.onPrimary,
            )
        }
    }
}
