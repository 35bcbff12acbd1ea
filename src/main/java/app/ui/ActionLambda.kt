/*
 * Bundles three callbacks behind one Function1, where kind picks the branch and first and second
 * carry the values each branch casts to its own type. Kind 0 handles a main-menu choice using an
 * Activity and a NavController. Kind 5 takes text input and reports it as a Long. Kind 6 forwards
 * a switch change unless a guard blocks it. Any other kind does nothing, and every path returns
 * Unit.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.elsalix.core.MainMenuChoices
import util.ContextActions

class ActionLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // first must be an Activity, because it serves both as the Context for
                // ContextActions and as the launcher for the view intent.
                val context: Context = first as Activity
                val navController = second as NavController
                when (obj as MainMenuChoices) {
                    MainMenuChoices.OTHER_SETTINGS -> {
                        navController.navigate("other_settings_screen")
                    }

                    MainMenuChoices.FEEDBACK -> {
                        ContextActions.open(context, "", "")
                    }

                    MainMenuChoices.CHAT_TEST -> {
                        navController.navigate("chat_test_screen")
                    }

                    MainMenuChoices.PROJECT_PAGE -> {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://github.com/example-user")
                        )
                        context.startActivity(intent)
                    }
                }
            }

            5 -> {
                val onValue = first as (Long) -> Unit
                val value = second as MutableState<Any?>
                val str = obj as String
                // The raw text goes into the state before any check, so the field keeps exactly
                // what was typed even when the value is rejected.
                value.value = str
                val parsed = str.trim().toLongOrNull()
                val blank = str.isBlank()
                // onValue fires for blank input (as 0) or a non-negative number: " 42 " gives 42
                // and "" gives 0, while "-3" and "abc" cause no call.
                if (blank || (parsed ?: -1L) >= 0L) {
                    onValue(parsed ?: 0L)
                }
            }

            6 -> {
                val condition = first as () -> Boolean
                val onChange = second as (Boolean) -> Unit
                val checked = obj as Boolean
                // The change is passed on only while condition() returns false; when it returns
                // true the new checked value is dropped.
                if (!condition()) {
                    onChange(checked)
                }
            }

        }
        return Unit
    }
}
