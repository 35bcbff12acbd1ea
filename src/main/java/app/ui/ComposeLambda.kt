/*
 * Packs many unrelated two-argument callbacks into one Function2, whose kind, fixed at
 * construction, picks the branch and whose target is the captured value that branch casts back.
 * Kinds 0 to 7 pass p1 on to screen, text and layout calls, and kind 2 records a float in a shared
 * FloatRef. Kinds 8 and 9 handle an uncaught exception for a Logger or a CrashHandler. Kinds 10
 * and 11 search a CharSequence for a delimiter from a start index, and any other kind counts
 * context elements for a SafeCollector. Branches that do not return early yield Unit.
 */
package app.ui

import L3.l_2
import android.app.Activity
import androidx.compose.foundation.layout.V_2
import androidx.compose.foundation.layout.a0_2
import androidx.compose.material3.D_2
import androidx.compose.material3.E1
import androidx.compose.material3.O1_2
import androidx.compose.material3.P1_2
import androidx.compose.material3.j0_2
import androidx.compose.material3.k_2
import androidx.compose.material3.l1_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import com.elsalix.cyrara.ui.compose.KeyLabels
import com.elsalix.cyrara.ui.compose.ScreenContent
import com.elsalix.cyrara.ui.compose.ToastData
import com.elsalix.core.Key
import com.elsalix.core.MainMenuChoices
import com.zephyr.log.LogConfig
import com.zephyr.log.LogLevel
import com.zephyr.log.Logger
import crash.CrashHandler
import kotlin.jvm.internal.Ref
import kotlin.text.i_2
import kotlinx.coroutines.X_2
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.o_2
import kotlinx.coroutines.u_2
import model.ScreenModel

class ComposeLambda(
    val kind: Int,
    val target: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * flags is accepted but not kept; only kind and target reach the primary constructor.
     */
    constructor(flags: Int, kind: Int, target: Any?) : this(kind, target)

    /**
     * Fixes kind to 1, so the content becomes the target that kind 1 casts back and hands to
     * k_2.b.
     */
    constructor(content: androidx.compose.runtime.internal.a_2, flags: Int) : this(1, content) {
        k_2.a
        k_2.a
    }

    /**
     * p1 and p2 mean something different for each kind, and a target that does not suit the chosen
     * kind fails with a ClassCastException at the first cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                ActivityScreen.content(
                    target as Activity,
                    p1 as m_2,
                    androidx.compose.runtime.b_2.G(1)
                )
            }
            1 -> {
                k_2.a
                k_2.a
                k_2.b(
                    target as androidx.compose.runtime.internal.a_2,
                    p1 as m_2,
                    androidx.compose.runtime.b_2.G(439)
                )
            }
            2 -> {
                val ref = target as Ref.FloatRef
                val value = p2 as Float
                (p1 as androidx.compose.ui.input.pointer.p_2).a()
                // Writing p2 into the shared FloatRef lets any holder of the same reference read
                // the latest float after this call.
                ref.element = value
            }
            3 -> {
                ScreenContent.show(
                    target as ScreenModel,
                    p1 as m_2,
                    androidx.compose.runtime.b_2.G(1)
                )
            }
            4 -> {
                val toast = target as ToastData
                val m = p1 as m_2
                val changed = p2 as Int
                // Only the low two bits of changed are used: changed = 3 gives arguments 1 and
                // true, and changed = 2 gives 0 and false; when the check fails the else branch
                // calls m.O() instead.
                if (m.L(changed and 1, (changed and 3) != 2)) {
                    // Row with the toast icon, a spacer and the message text
                    val modifier = androidx.compose.foundation.layout.d_2.t(n_2.g, 20, 12)
                    val alignment = androidx.compose.ui.d_2.q
                    val measurePolicy = V_2.a(androidx.compose.foundation.layout.j_2.a, alignment, m, 48)
                    val keyHash = m.P
                    val locals = m.l()
                    val materialized = androidx.compose.ui.a_2.c(m, modifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    m.Y()
                    if (m.O) {
                        m.k(factory)
                    } else {
                        m.i0()
                    }
                    androidx.compose.runtime.b_2.D(m, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.b_2.D(m, locals, androidx.compose.ui.node.f_2.e)
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    // The key hash is passed on only when m.O is set or m.I() no longer equals the
                    // value read into keyHash before the node calls.
                    if (m.O || m.I() != keyHash) {
                        F.a_2.y(keyHash, m, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.D(m, materialized, androidx.compose.ui.node.f_2.d)
                    m.U(2105532357)
                    j0_2.a(toast.icon, "Toast Icon", null, toast.color, m, 48, 4)
                    androidx.compose.foundation.layout.d_2.e(m, a0_2.j(10))
                    m.o(false)
                    E1.b(
                        toast.message, null, toast.color, 0L, 0L, null, 0L, 0, false, 0, 0,
                        (m.j(P1_2.a) as O1_2).k, m, 0, 0, 131066
                    )
                    m.o(true)
                } else {
                    m.O()
                }
            }
            5 -> {
                val key = target as Key
                val m = p1 as m_2
                val changed = p2 as Int
                // Same low-bit check on changed as kind 4; the text comes from KeyLabels.label for
                // the captured key.
                if (m.L(changed and 1, (changed and 3) != 2)) {
                    E1.b(
                        KeyLabels.label(key, m), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        null, m, 0, 0, 262142
                    )
                } else {
                    m.O()
                }
            }
            6 -> {
                val choices = target as MainMenuChoices
                val m = p1 as m_2
                val changed = p2 as Int
                // The title is looked up from choices.titleRes through l_2.m0 before being passed
                // on.
                if (m.L(changed and 1, (changed and 3) != 2)) {
                    E1.b(
                        l_2.m0(choices.titleRes, m), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        null, m, 0, 0, 262142
                    )
                } else {
                    m.O()
                }
            }
            7 -> {
                val state = target as l1_2
                val m = p1 as m_2
                val changed = p2 as Int
                if (m.L(changed and 1, (changed and 3) != 2)) {
                    D_2.f(state, null, null, m, 6)
                } else {
                    m.O()
                }
            }
            8 -> {
                val logger = target as Logger
                val thread = p1 as Thread
                val error = p2 as Throwable
                // With LogConfig.enabled the exception is logged with the thread name and full
                // stack trace, then the logger buffer is drained to its writer.
                if (LogConfig.enabled) {
                    val content = "EXCEPTION: " + thread.name + "\n" + error.stackTraceToString()
                    logger.log(LogLevel.ERROR, "未捕捉的异常", content)
                    val writer = logger.writer.value
                    val buffer = logger.bufferHolder.value.buffer
                    // The buffer text is copied before setLength(0) clears it, so it is written
                    // once and does not pile up for the next flush.
                    val text = buffer.toString()
                    buffer.setLength(0)
                    writer.write(text)
                }
                // The crash callback runs whether or not logging is enabled, and the result is
                // true exactly when one is set.
                logger.crashCallback?.invoke(thread, error)
                return logger.crashCallback != null
            }
            9 -> {
                val handler = target as CrashHandler
                val thread = p1 as Thread
                val error = p2 as Throwable
                val onCrash = handler.onCrash
                // The previous handler is used only when onCrash is missing or returns false, so a
                // true result stops the exception there; onCrash must return a Boolean or the cast
                // fails.
                if (onCrash == null || !(onCrash.invoke(thread, error) as Boolean)) {
                    handler.previousHandler?.uncaughtException(thread, error)
                }
            }
            10 -> {
                // Finds the first delimiter at or after the start index; yields its index and length
                val list = target as List<*>
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                var index = 0
                var pair: Pair<Int, String>? = null
                // With one delimiter the search goes straight to i_2.G0 from startIndex, and found
                // is kept only when non-negative.
                if (list.size == 1) {
                    val delimiter = kotlin.collections.n_2.k1(list) as String
                    val found = i_2.G0(sequence, delimiter, startIndex, 4)
                    if (found >= 0) {
                        pair = Pair(found, delimiter)
                    }
                } else {
                    // A negative startIndex is raised to 0; for example -5 starts the scan at
                    // index 0.
                    index = if (startIndex >= 0) startIndex else index
                    val range: D2.b_2 = D2.d_2(index, sequence.length, 1)
                    val step = range.i
                    val last = range.h
                    // Both loops go from index toward last by step and try every delimiter at each
                    // position, the String loop through p_2.r0 and the other through i_2.O0. The
                    // first candidate whose check succeeds wins, so list order decides between
                    // delimiters at the same position, and the scan stops at the first position
                    // with any match.
                    if (sequence is String) {
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                var match: String? = null
                                for (item in list) {
                                    val candidate = item as String
                                    if (kotlin.text.p_2.r0(0, index, candidate.length, candidate, sequence, false)) {
                                        match = candidate
                                        break
                                    }
                                }
                                if (match != null) {
                                    pair = Pair(index, match)
                                    break
                                }
                                // Comparing with last before stepping means last itself is still
                                // tried before the scan ends.
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                        }
                    } else if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            var match: String? = null
                            for (item in list) {
                                val candidate = item as String
                                if (i_2.O0(candidate, 0, sequence, index, candidate.length, false)) {
                                    match = candidate
                                    break
                                }
                            }
                            if (match != null) {
                                pair = Pair(index, match)
                                break
                            }
                            if (index == last) {
                                break
                            }
                            index += step
                        }
                    }
                }
                // The matched string is reduced to its length: a delimiter ", " found at 7 yields
                // (7, 2), and no match yields null.
                return if (pair != null) Pair(pair.first, pair.second.length) else null
            }
            11 -> {
                // Finds the first delimiter char; yields its index and length 1
                val chars = target as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // A non-negative position from i_2.H0 becomes (found, 1), since every delimiter
                // here is a single char.
                val found = i_2.H0(sequence, chars, startIndex, false)
                return if (found >= 0) Pair(found, 1) else null
            }
            else -> {
                // Counts emissions and checks that they come from the collecting coroutine
                val collector = target as SafeCollector<*>
                var count = p1 as Int
                val element = p2 as kotlin.coroutines.d_2
                val key = element.getKey()
                // collectElement is the collector's own element for the same key, read from
                // collector.k.
                val collectElement = collector.k.h(key)
                // For the key u_2.h the element is walked up through its parent handles, passing
                // over o_2 nodes, until it reaches the collector's job or a node that is not o_2;
                // a missing handle ends the walk with emitter null.
                if (key === u_2.h) {
                    val job = collectElement as X_2?
                    var current: X_2? = element as X_2
                    var emitter: X_2? = null
                    while (current != null) {
                        if (current === job || current !is o_2) {
                            emitter = current
                            break
                        }
                        val handle = kotlinx.coroutines.e0_2.h_2.get(current) as kotlinx.coroutines.n_2?
                        current = if (handle != null) handle.getParent() else null
                    }
                    // The emitter must be the very object held as the collector's job; a null job
                    // passes only when the walk found no emitter.
                    if (emitter !== job) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $emitter, expected child of $job.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        )
                    }
                    // For this key count grows only when the collector has a job.
                    if (job != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatch on any other key sets count to Int.MIN_VALUE, and later
                    // increments over the remaining elements keep it negative.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
        }
        return Unit
    }
}
