package app.cyrara.actions

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.I0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.e
import androidx.compose.ui.node.C_2
import androidx.navigation.NavGraphBuilder
import androidx.navigation.u_2
import com.elsalix.cyrara.viewmodel.ChatTestingViewModel
import com.elsalix.core.JsonUtils
import com.elsalix.core.config.ConfigUpdater
import com.elsalix.core.config.Provider
import com.elsalix.core.json.JsonArrayBuilder
import com.elsalix.core.json.JsonArrayValue
import com.elsalix.core.json.JsonObjectBuilder
import com.elsalix.core.json.PayloadFields
import drawing.DrawContextImpl
import geometry.PackedSize
import helpers.Helpers
import kotlin.jvm.internal.MutablePropertyReference0
import mathutil.MathHelpers
import screens.ComposeScreenKt
import screens.NavScreenContent
import screens.ScreenContent
import transform.DrawTransformImpl
import util.Extensions

/**
 * 按 variant 分派的多用途回调，first/second/third 为各分支捕获的值
 */
class MultiActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int,
) : ConfigUpdater {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // The meaning of first, second and third depends on variant, and each branch casts them,
        // so captures of the wrong type throw ClassCastException at the cast.
        when (variant) {
            // Variant 0 appends five directives to the array builder in a fixed order: text card,
            // ExpectSpeech, ClientTracking, feedback, then AckPublish. Each header gets a fresh
            // random hex id.
            0 -> {
                val cardText = first as String
                val secondValue = second as String
                val thirdValue = third as String
                val builder = input as JsonArrayBuilder

                val card = JsonObjectBuilder()
                val cardHeader = JsonObjectBuilder()
                Extensions.putString(cardHeader, "id", JsonUtils.generateRandomHex())
                Extensions.putString(cardHeader, "name", "StreamTextCard")
                Extensions.putString(cardHeader, "namespace", "MyAI")
                Extensions.putString(cardHeader, "namespaceVersion", "2.0.27")
                Extensions.putString(cardHeader, "version", "2.8")
                card.put(cardHeader.build(), "header")
                // The card payload takes only the first captured string; the second and third
                // strings are used only by the feedback payload.
                Extensions.putObject(card, "payload", AiQueryPayloadBuilder(cardText, 0))
                builder.add(card.build())

                val speech = JsonObjectBuilder()
                val speechHeader = JsonObjectBuilder()
                Extensions.putString(speechHeader, "id", JsonUtils.generateRandomHex())
                Extensions.putString(speechHeader, "name", "ExpectSpeech")
                Extensions.putString(speechHeader, "namespace", "SpeechRecognizer")
                Extensions.putString(speechHeader, "namespaceVersion", "2.0.10")
                Extensions.putString(speechHeader, "version", "2.2")
                speech.put(speechHeader.build(), "header")
                val speechPayload = JsonObjectBuilder()
                Extensions.putString(speechPayload, "micAct", "off")
                speech.put(speechPayload.build(), "payload")
                builder.add(speech.build())

                val tracking = JsonObjectBuilder()
                val trackingHeader = JsonObjectBuilder()
                Extensions.putString(trackingHeader, "id", JsonUtils.generateRandomHex())
                Extensions.putString(trackingHeader, "name", "ClientTracking")
                Extensions.putString(trackingHeader, "namespace", "Tracking")
                Extensions.putString(trackingHeader, "namespaceVersion", "2.0.8")
                Extensions.putString(trackingHeader, "version", "2.1")
                tracking.put(trackingHeader.build(), "header")
                Extensions.putObject(tracking, "payload", PayloadFields(11))
                builder.add(tracking.build())

                val feedback = JsonObjectBuilder()
                val feedbackHeader = JsonObjectBuilder()
                Extensions.putString(feedbackHeader, "id", JsonUtils.generateRandomHex())
                Extensions.putString(feedbackHeader, "name", "CyraraFeedback")
                Extensions.putString(feedbackHeader, "namespace", "Tracking")
                Extensions.putString(feedbackHeader, "namespaceVersion", "2.0.8")
                Extensions.putString(feedbackHeader, "version", "2.4")
                feedback.put(feedbackHeader.build(), "header")
                // The third value is passed before the second.
                Extensions.putObject(feedback, "payload", CardPayloadBuilder(2, thirdValue, secondValue))
                builder.add(feedback.build())

                val ack = JsonObjectBuilder()
                val ackHeader = JsonObjectBuilder()
                Extensions.putString(ackHeader, "id", JsonUtils.generateRandomHex())
                Extensions.putString(ackHeader, "name", "AckPublish")
                Extensions.putString(ackHeader, "namespace", "Command")
                Extensions.putString(ackHeader, "namespaceVersion", "2.0.8")
                Extensions.putString(ackHeader, "version", "2.0")
                ack.put(ackHeader.build(), "header")
                val ackPayload = JsonObjectBuilder()
                val ackTypes = JsonArrayBuilder()
                Extensions.addString(ackTypes, "REC_ACK")
                // The ack payload's "type" is an array holding only "REC_ACK".
                ackPayload.put(JsonArrayValue(ackTypes.elements), "type")
                ack.put(ackPayload.build(), "payload")
                builder.add(ack.build())
            }
            // Variant 1 registers four routes on the graph. Navigation calls must use these exact
            // route strings.
            1 -> {
                val activity = first as Activity
                val navController = second as u_2
                val chatTestingViewModel = third as ChatTestingViewModel
                val graph = input as NavGraphBuilder
                val mainContent = ScreenContent(activity, navController, 0)
                ComposeScreenKt.composable(graph, "main_settings_screen", a_2(1804562045, mainContent, true))
                val otherContent = NavScreenContent(navController, 0)
                ComposeScreenKt.composable(graph, "other_settings_screen", a_2(-1561987738, otherContent, true))
                val shellCmdContent = NavScreenContent(navController, 1)
                ComposeScreenKt.composable(
                    graph, "shell_cmd_settings_screen",
                    a_2(-482445691, shellCmdContent, true)
                )
                val chatTestContent = ScreenContent(chatTestingViewModel, navController, 1)
                ComposeScreenKt.composable(graph, "chat_test_screen", a_2(597096356, chatTestContent, true))
            }
            // Variant 2 draws the content with the label band clipped out. A label of zero or
            // negative width draws the content unclipped.
            2 -> {
                val provider = first as Provider
                val paddingValues = second as PaddingValues
                val alignment = third as e
                val scope = input as C_2
                // Width is in the high 32 bits and height in the low 32 bits, both as float bits.
                val packedSize = ((provider as MutablePropertyReference0).get() as PackedSize).packedValue
                val labelWidth = Float.fromBits((packedSize shr 32).toInt())
                if (labelWidth > 0.0f) {
                    val innerPadding = scope.C(I0_2.a)
                    val drawScope = scope.g
                    val leftPadding = scope.C(paddingValues.b(scope.layoutDirection))
                    val rightPadding = scope.C(paddingValues.d(scope.layoutDirection))
                    // The label is aligned within the width left after both paddings, then shifted
                    // right by the left padding.
                    val labelStart = alignment.a(
                        MathHelpers.roundToInt(labelWidth),
                        MathHelpers.roundToInt(Float.fromBits((drawScope.e() shr 32).toInt()) - leftPadding - rightPadding),
                        scope.layoutDirection
                    ) + leftPadding
                    // For example, width 80, start 20 and inner padding 4 give center 60 and a
                    // band from 16 to 84 before clamping to [0, canvas width].
                    val halfWidth = labelWidth / 2f
                    val labelCenter = labelStart + halfWidth
                    val rawLeft = labelCenter - halfWidth - innerPadding
                    val left = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = labelCenter + halfWidth + innerPadding
                    val canvasWidth = Float.fromBits((drawScope.e() shr 32).toInt())
                    val right = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val labelHeight = Float.fromBits((packedSize and 0xffffffffL).toInt())
                    // The band is centred on y = 0 and spans half the label height on each side.
                    val top = -labelHeight / 2f
                    val bottom = labelHeight / 2f
                    val drawContext = drawScope.h
                    val previousSize = drawContext.currentSize()
                    // The save is matched by restoreDrawContext in finally, so the clip and size
                    // are restored even if drawing the content throws.
                    drawContext.canvas().save()
                    try {
                        // 裁掉标签所在区域后再绘制内容
                        ((drawContext.transform as DrawTransformImpl).drawContext as DrawContextImpl).canvas()
                            .clipRect(left, top, right, bottom, 0)
                        scope.a()
                    } finally {
                        Helpers.restoreDrawContext(drawContext, previousSize)
                    }
                } else {
                    scope.a()
                }
                return Unit
            }
            else -> {
                // Every variant other than 0 to 2 lands here. The updater's result must be a
                // Boolean, and the flag holds its negation, so the flag is true when the updater
                // returns false.
                val configUpdater = first as ConfigUpdater
                val textState = second as MutableState<Any?>
                val flagState = third as MutableState<Any?>
                val value = input as String
                // The text is stored before the updater runs, so it keeps the input even if the
                // updater throws.
                textState.value = value
                flagState.value = !(configUpdater.invoke(value) as Boolean)
            }
        }
        return Unit
    }
}
