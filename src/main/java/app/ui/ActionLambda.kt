package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.Q_2
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.w_2
import androidx.compose.material3.B1_2
import androidx.compose.material3.C1_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.V_2
import androidx.compose.ui.graphics.I_2
import androidx.navigation.u_2
import com.elsalix.cyrara.viewmodel.NetworkViewModel
import com.elsalix.core.LongSettingKey
import com.elsalix.core.MainMenuChoices
import com.elsalix.core.StringSettingKey
import config.ClientConfig
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.text.i_2
import kotlin.text.p_2
import util.ContextActions

/**
 * One invoke serves several callbacks; kind selects the branch, and first and second must match
 * the types that branch casts to.
 */
class ActionLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : Function1<Any?, Any?> {

    /**
     * colors is not stored.
     */
    constructor(colors: C1_2, first: Q_2<*, *>, second: V_2<*>) : this(first, 2, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val context: Context = first as Activity
                val navController = second as u_2
                // Routing depends on the declaration order of MainMenuChoices; reordering its
                // entries changes which action each choice triggers.
                when ((obj as MainMenuChoices).ordinal) {
                    0 -> {
                        u_2.h(navController, "other_settings_screen")
                    }

                    1 -> {
                        ContextActions.open(context, "", "")
                    }

                    2 -> {
                        u_2.h(navController, "chat_test_screen")
                    }

                    3 -> {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://github.com/example-user")
                        )
                        // first is an Activity, so the intent starts without a new-task flag.
                        context.startActivity(intent)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val holder = first as androidx.compose.material3.internal.l_2
                val start = second as g0
                val end = obj as g0
                (holder.a as A0_2<Any?>).value = w_2(start, end)
            }

            2 -> {
                // Scales the size by the factor and stores it only when it changed
                var scale = ((first as F0_2<*>).value as Number).toFloat()
                val packed = (obj as B.e).a_3
                // The high 32 bits hold the first float and the low 32 bits the second; (10f, 20f)
                // scaled by 2 becomes (20f, 40f).
                val f1 = Float.fromBits((packed shr 32).toInt()) * scale
                val f2 = Float.fromBits((packed and 0xFFFFFFFFL).toInt()) * scale
                val current = (second as V_2<Any?>).value as B.e
                if (Float.fromBits((current.a_3 shr 32).toInt()) != f1 ||
                    Float.fromBits((current.a_3 and 0xFFFFFFFFL).toInt()) != f2
                ) {
                    // The low half is masked because toLong sign-extends a negative raw int, which
                    // would otherwise overwrite the high half.
                    val bits = (java.lang.Float.floatToRawIntBits(f1).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(f2).toLong() and 0xFFFFFFFFL)
                    (second as V_2<Any?>).value = B.e(bits)
                }
            }

            3 -> {
                val shape = first as I_2
                val border = second as B1_2
                val scope = obj as androidx.compose.ui.draw.c_2
                val outline = shape.d(
                    scope.g.e(),
                    scope.g.layoutDirection,
                    scope
                )
                // The outline is computed once here and captured by the kind 4 step, which draws
                // the border with it.
                return scope.a(ActionLambda(outline, 4, border))
            }

            4 -> {
                val outline = first as androidx.compose.ui.graphics.w_2
                val border = second as B1_2
                androidx.compose.ui.graphics.w_2.l(
                    obj as androidx.compose.ui.graphics.drawscope.d_2,
                    outline,
                    border.a()
                )
            }

            5 -> {
                val onValue = first as (Long) -> Unit
                val value = second as V_2<Any?>
                val str = obj as String
                // The text is stored even when it is not reported, so the field keeps what was
                // typed.
                value.value = str
                val parsed = p_2.y0(i_2.b1(str).toString())
                val blank = i_2.I0(str)
                val fallback = 0L
                // onValue runs when blank holds or the parsed value is non-negative, with 0 used
                // when parsing gives null; a negative number is stored as text but never reported.
                if (blank || (parsed ?: -1L) >= 0L) {
                    val number = p_2.y0(i_2.b1(str).toString())
                    onValue(number ?: fallback)
                }
            }

            6 -> {
                val condition = first as () -> Boolean
                val onChange = second as (Boolean) -> Unit
                val checked = obj as Boolean
                // The change is forwarded only while condition returns false.
                if (!condition()) {
                    onChange(checked)
                }
            }

            7 -> {
                val viewModel = first as NetworkViewModel
                val address = second as Pair<*, *>
                (obj as ClientConfig).apply {
                    val settings = viewModel.settings
                    text = settings.store.get(StringSettingKey) as String
                    number = (settings.store.get(LongSettingKey) as Number).toLong()
                    val host = address.first
                    val port = address.second
                    // The proxy is set only when both host and port are present; otherwise the
                    // proxy already on the config is left as is.
                    if (host != null && port != null) {
                        proxy = Proxy(
                            Proxy.Type.SOCKS,
                            InetSocketAddress(host as String, (port as Number).toInt())
                        )
                    }
                }
            }

            8 -> {
                val httpRequest = obj as okhttp3.q_2
                val body = second as I3.i_2
                val map = first as Map<*, *>
                // The array alternates name and value, two slots per map entry; an empty map gives
                // an empty array.
                val headerArray = arrayOfNulls<String>(map.size * 2).apply {
                    var i = 0
                    for ((key, value) in map) {
                        val headerName = i_2.b1(key as String).toString()
                        val headerValue = i_2.b1(value as String).toString()
                        // Each name and value passes through i_2.a and i_2.b before it is stored
                        // in the array.
                        okhttp3.i_2.a(headerName)
                        okhttp3.i_2.b(headerValue, headerName)
                        this[i] = headerName
                        this[i + 1] = headerValue
                        i += 2
                    }
                }
                val headers = androidx.compose.ui.graphics.vector.f_2(3, false)
                kotlin.collections.s.H0(headers.a, headerArray)
                // These headers replace the request's headers before the POST body is attached.
                httpRequest.c = headers
                httpRequest.c("POST", body)
            }

            else -> {
                (first as v3.d_2).i.removeCallbacks(second as H0.c_2)
            }
        }
        return Unit
    }
}
