/*
 * Dispatches one callback by variant, casting the three captured values and the input to the types
 * each branch needs. Variant 0 appends five header-and-payload objects to a JSON array builder.
 * Variant 1 registers four Compose routes on a navigation graph. Any other variant stores a string
 * in one state and sets a flag in another from a Boolean-returning updater. Every branch returns
 * Unit, and a value of the wrong type in any slot throws ClassCastException.
 */
package app.cyrara.actions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.ui.ActionLambda
import com.elsalix.core.generateRandomHex
import com.elsalix.core.json.PayloadFields
import com.elsalix.cyrara.ui.compose.ChatTestingScreen
import com.elsalix.cyrara.ui.compose.MainSettingsScreen
import com.elsalix.cyrara.ui.compose.OtherSettingsScreen
import com.elsalix.cyrara.ui.compose.ShellCmdSettingsScreen
import com.elsalix.cyrara.viewmodel.ChatTestingViewModel
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * 按 variant 分派的多用途回调，first/second/third 为各分支捕获的值
 */
class MultiActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int,
) : (Any?) -> Any? {

    /**
     * The casts to a function type and to MutableState<Any?> check only the raw type, so a wrong
     * type argument shows up later, when a value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (variant) {
            // First must be the card text, second the query, third the record id, and input a
            // JsonArrayBuilder. Objects are appended in the order written: card, speech, tracking,
            // feedback, acknowledgement.
            0 -> {
                val cardText = first as String
                val query = second as String
                val recordId = third as String
                val builder = input as JsonArrayBuilder

                // generateRandomHex is called once per object, so each header gets its own id.
                builder.addJsonObject {
                    putJsonObject("header") {
                        put("id", generateRandomHex())
                        put("name", "StreamTextCard")
                        put("namespace", "MyAI")
                        put("namespaceVersion", "2.0.27")
                        put("version", "2.8")
                    }
                    // The card payload takes only the card text; the query and record id are used
                    // only by the feedback payload.
                    putJsonObject("payload", AiQueryPayloadBuilder(cardText, 0))
                }

                builder.addJsonObject {
                    putJsonObject("header") {
                        put("id", generateRandomHex())
                        put("name", "ExpectSpeech")
                        put("namespace", "SpeechRecognizer")
                        put("namespaceVersion", "2.0.10")
                        put("version", "2.2")
                    }
                    putJsonObject("payload") {
                        put("micAct", "off")
                    }
                }

                builder.addJsonObject {
                    putJsonObject("header") {
                        put("id", generateRandomHex())
                        put("name", "ClientTracking")
                        put("namespace", "Tracking")
                        put("namespaceVersion", "2.0.8")
                        put("version", "2.1")
                    }
                    putJsonObject("payload", PayloadFields(11))
                }

                builder.addJsonObject {
                    putJsonObject("header") {
                        put("id", generateRandomHex())
                        put("name", "CyraraFeedback")
                        put("namespace", "Tracking")
                        put("namespaceVersion", "2.0.8")
                        put("version", "2.4")
                    }
                    // CardPayloadBuilder runs with this payload builder as its receiver, so it
                    // writes its fields straight into the payload object.
                    putJsonObject("payload") { CardPayloadBuilder(2, recordId, query).invoke(this) }
                }

                builder.addJsonObject {
                    putJsonObject("header") {
                        put("id", generateRandomHex())
                        put("name", "AckPublish")
                        put("namespace", "Command")
                        put("namespaceVersion", "2.0.8")
                        put("version", "2.0")
                    }
                    putJsonObject("payload") {
                        // type is written as a one-element array rather than a bare string.
                        putJsonArray("type") {
                            add("REC_ACK")
                        }
                    }
                }
            }
            // The routes are only registered here; each screen is composed when its route is
            // navigated to.
            1 -> {
                val activity = first as ComponentActivity
                val navController = second as NavHostController
                val chatTestingViewModel = third as ChatTestingViewModel
                val graph = input as NavGraphBuilder
                // Each route takes its view models from the activity, whose factory makes them.
                graph.composable("main_settings_screen") {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides activity) {
                        // Each navigation request from this screen builds a new ActionLambda from
                        // the activity, 0 and the controller, instead of calling navigate
                        // directly.
                        MainSettingsScreen(onNavigate = { ActionLambda(activity, 0, navController).invoke(it) })
                    }
                }
                graph.composable("other_settings_screen") {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides activity) {
                        OtherSettingsScreen(onNavigate = { navController.navigate(it) }, onBackClick = { navController.popBackStack() })
                    }
                }
                graph.composable("shell_cmd_settings_screen") {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides activity) {
                        ShellCmdSettingsScreen(onBack = { navController.popBackStack() })
                    }
                }
                // Unlike the other routes, this one uses the view model captured as third and does
                // not provide the activity as the store owner.
                graph.composable("chat_test_screen") {
                    ChatTestingScreen(chatTestingViewModel, onBack = { navController.popBackStack() })
                }
            }
            else -> {
                // Every variant other than 0 and 1 lands here. The updater's result must be a
                // Boolean, and the flag holds its negation, so the flag is true when the updater
                // returns false.
                val configUpdater = first as (Any?) -> Any?
                val textState = second as MutableState<Any?>
                val flagState = third as MutableState<Any?>
                val value = input as String
                // The text is stored before the updater runs, so if the updater throws, the new
                // text is kept and the flag is left unchanged.
                textState.value = value
                flagState.value = !(configUpdater.invoke(value) as Boolean)
            }
        }
        return Unit
    }
}
