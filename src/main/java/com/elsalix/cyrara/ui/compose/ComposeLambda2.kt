/*
 * Packs many small one-argument functions into one class, and the kind given at construction picks
 * which branch of p runs on each call. Some branches build Compose modifiers and animation specs,
 * nesting further ComposeLambda2 instances of other kinds as inner functions. Others are helpers
 * on strings, ints, reflection or KClass values, and kinds 12 to 14 rewrite chat data. Each branch
 * casts p to the type it expects, so an argument of the wrong type fails with ClassCastException.
 * Any kind outside 0 to 20 falls into the else branch.
 */
package com.elsalix.cyrara.ui.compose

import C3.d0_2
import com.elsalix.cyrara.viewmodel.ChatTestingState
import com.elsalix.cyrara.viewmodel.bean.MessagePair
import com.elsalix.cyrara.viewmodel.bean.MessagePair.State
import com.elsalix.chat.beans.Message
import com.elsalix.core.JsonUtils
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import kotlin.reflect.KClass

class ComposeLambda2(val kind: Int): z2.l_2 {
    override fun p(p: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 passes a kind 1 instance as its inner function, so these two kinds are
                // used together.
                return androidx.compose.ui.semantics.l_2.a(p as androidx.compose.ui.q_2, ComposeLambda2(1))
            }
            1 -> {
                androidx.compose.ui.semantics.s.f(p as androidx.compose.ui.semantics.j_2, 2)
                return Unit
            }
            2 -> {
                (p as String)
                // Accepts every string: the value is cast and then ignored.
                return true
            }
            3 -> {
                return p as androidx.compose.ui.q_2
            }
            4 -> {
                androidx.compose.ui.semantics.s.f(p as androidx.compose.ui.semantics.j_2, 0)
                return Unit
            }
            5 -> {
                return androidx.compose.foundation.layout.d_2.f(p as androidx.compose.ui.q_2)
            }
            6 -> {
                (p as B.b_2)
                return Unit
            }
            7 -> {
                val key = p as String
                // True when parseNameAndNumber yields both parts as non-null values, or when key
                // is blank, so an empty entry also passes.
                return JsonUtils.parseNameAndNumber(key).let { pair ->
                    (pair.first != null && pair.second != null) || key.isBlank()
                }
            }
            8 -> {
                // Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
                return (p as Int) / 2
            }
            9 -> {
                (p as Int)
                return 0
            }
            10 -> {
                return p as Int
            }
            11 -> {
                (p as androidx.compose.animation.i_2)
                // The enter side combines parts built with kinds 8 and 9, and the exit side uses
                // kinds 10 and 9, so kind 9 serves both sides.
                return androidx.compose.animation.s.d(
                    androidx.compose.animation.core.b_2.p(300, 6, null),
                    2,
                )
                    .a(
                        androidx.compose.animation.s.k(
                            androidx.compose.animation.core.b_2.o(1.0f, 1500.0f, null, 4),
                            ComposeLambda2(8)
                        )
                    )
                    .a(
                        androidx.compose.animation.s.a(
                            androidx.compose.animation.core.b_2.o(0.65f, 400.0f, null, 4),
                            ComposeLambda2(9),
                            4
                        )
                    )
                    .let { enter: androidx.compose.animation.u_2 ->
                        val exit = androidx.compose.animation.s.e(
                            androidx.compose.animation.core.b_2.p(250, 6, null),
                            2,
                        )
                            .a(
                                androidx.compose.animation.s.m(
                                    androidx.compose.animation.core.b_2.p(300, 6, null),
                                    ComposeLambda2(10)
                                )
                            )
                            .a(
                                androidx.compose.animation.s.g(
                                    androidx.compose.animation.core.b_2.p(300, 6, null),
                                    ComposeLambda2(9),
                                    4
                                )
                            )
                        androidx.compose.animation.d_2.b
                        return@let androidx.compose.animation.q_2(enter, exit, 0.0f, 12)
                    }
            }
            12 -> {
                val input = p as MessagePair
                val target1 = input.aiMessages.firstOrNull()
                val target3 = input.aiMessages.lastOrNull()

                // SUCCESS needs a first AI message with non-blank content and a last one that is a
                // Message.Assistant without tool calls. A single Assistant "hi" with no tool calls
                // passes both checks, while an empty aiMessages list gives ERROR.
                val isSuccess = if (
                    target1 == null ||
                    target3 !is Message.Assistant ||
                    !target3.toolCalls.isNullOrEmpty() ||
                    target1.content.isNullOrBlank()
                ) {
                    false
                } else true

                return input.copy(
                    state = if (isSuccess) State.SUCCESS else State.ERROR
                )
            }
            13 -> {
                val chatState = p as ChatTestingState
                val pairs: List<MessagePair> = chatState.messagePairs
                val target1 = pairs.lastOrNull { it.state == State.WAITING }
                return chatState.copy(
                    messagePairs = if (target1 != null) {
                        // dropLast(1) removes the final pair, and then a copy of the latest
                        // WAITING pair, now holding one empty Message.Assistant, is appended. With
                        // no WAITING pair the list stays unchanged, but isGenerating still becomes
                        // true.
                        pairs.dropLast(1) + target1.copy(
                            aiMessages = listOf(Message.Assistant(""))
                        )
                    } else pairs,
                    isGenerating = true
                )
            }
            14 -> {
                val chatState = p as ChatTestingState
                val pairs: List<MessagePair> = chatState.messagePairs
                val target1 = pairs.lastOrNull { it.state == State.WAITING }
                return chatState.copy(
                    messagePairs = if (target1 != null) {
                        // This has the same shape as kind 13, but the WAITING pair becomes SUCCESS
                        // and isGenerating is cleared. With no WAITING pair, only the flag
                        // changes.
                        pairs.dropLast(1) + target1.copy(
                            state = State.SUCCESS
                        )
                    } else pairs,
                    isGenerating = false
                )
            }
            15 -> {
                // Checks the constructor's modifier bits with java.lang.reflect.Modifier.isPublic.
                return Modifier.isPublic((p as Constructor<*>).modifiers)
            }
            16 -> {
                val seq = p as Sequence<*>
                return seq.iterator()
            }
            17 -> {
                return p
            }
            18 -> {
                return p == null
            }
            19 -> {
                // as? yields null when the value is not a kotlinx.coroutines.t.
                return (p as kotlin.coroutines.d_2) as? kotlinx.coroutines.t
            }
            20 -> {
                val kClass: KClass<*> = p as KClass<*>
                // Returns the result of okio.r.h when it is non-null. Otherwise y3.c_2 is built
                // only if d0_2.g(kClass) is true, and null is returned if not.
                return okio.r.h(kClass) ?: if (d0_2.g(kClass)) y3.c_2(kClass) else null
            }
            else -> {
                // Same lookup as kind 20, with any non-null result then handed to p3.d_2.e. A null
                // lookup returns null.
                return (p as KClass<*>).let { kClass ->
                    okio.r.h(kClass) ?: if (d0_2.g(kClass)) y3.c_2(kClass) else null
                }?.let { n -> p3.d_2.e(n) }
            }
        }
    }
}
