/*
 * Emits one settings row through the composer passed to m: a padded container holding the title
 * resolved from key and an optional description, then a spacer and a call to z1.a with checked and
 * onCheckedChange. The scope, composer and changed flags arrive untyped as p1 to p3 and are cast
 * first. The title and description are emitted between composer.Y() and composer.o(true). Each
 * composer.U marker is closed by exactly one composer.o(false), so the branches must stay
 * balanced. When composer.L returns false, the row code is skipped and only composer.O() runs.
 */
package com.elsalix.cyrara.ui.compose

import androidx.compose.foundation.layout.X_2
import androidx.compose.material3.E1
import androidx.compose.material3.O1_2
import androidx.compose.material3.P1_2
import androidx.compose.material3.z1
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.elsalix.core.Key
import util.StringUtils

class ComposeContent(val checked: Boolean, val onCheckedChange: z2.l_2, val key: Key): z2.q_2 {
    override fun m(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as X_2
        val composer = p2 as androidx.compose.runtime.m_2
        var changed: Int = p3 as Int
        // If bits 2 and 4 are both clear, one of them is set from composer.f(scope): 4 when it
        // returns true, 2 when it returns false.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(scope)) 4 else 2
        }
        // Worked example: changed 16 with composer.f false becomes 18, and 18 and 0x13 is 18, so
        // false goes to composer.L. Changed 0 becomes 2, and 2 and 0x13 is 2, so true goes.
        if (composer.L(changed and 1, (changed and 0x13) != 18)) {
            val weighted = scope.a(1.0f)
            val verticalPadding = SettingsDimens.verticalPadding
            val horizontalPadding = SettingsDimens.horizontalPadding
            // The result of scope.a(1.0f) gets both SettingsDimens paddings, and that modifier
            // shapes the container holding the title and description.
            val padded = androidx.compose.foundation.layout.d_2.t(weighted, horizontalPadding, verticalPadding)
            val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.j_2.c,
                composer,
                0
            )
            val keyHash = composer.P
            val localMap = composer.l()
            val materialized = androidx.compose.ui.a_2.c(composer, padded)
            val nodeFactory = androidx.compose.ui.node.f_2.b
            composer.Y()
            if (composer.O) {
                composer.k(nodeFactory)
            } else {
                composer.i0()
            }
            androidx.compose.runtime.b_2.D(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.b_2.D(composer, localMap, androidx.compose.ui.node.f_2.e)
            val setKeyHash = androidx.compose.ui.node.f_2.g
            // applyCompositeKeyHash runs when composer.O is set or when composer.I() differs from
            // the keyHash read earlier.
            if (composer.O || composer.I() != keyHash) {
                StringUtils.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.D(composer, materialized, androidx.compose.ui.node.f_2.d)
            E1.b(
                SettingsComposables.resolveTitle(key, composer),
                null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                SettingsComposables.bodyTextStyle(composer),
                composer, 0, 0, 131070
            )
            val description: String? = SettingsComposables.resolveDescription(key, composer)
            val companion = androidx.compose.ui.n_2.g
            // Null, blank and non-blank descriptions each take their own marker key. Only the
            // non-blank path draws text, and the non-null path opens a nested marker.
            if (description == null) {
                composer.U(-1297554908)
            } else {
                composer.U(-1297554907)
                if (!description.isBlank()) {
                    composer.U(538746880)
                    val descriptionModifier = androidx.compose.foundation.layout.d_2.s(companion, 3)
                    // The description text uses field l of composer.j(P1_2.a) as its style, and a
                    // color taken from composer.j(F_2.a) that is passed with 0.7f to r.b.
                    val descriptionStyle = (composer.j(P1_2.a) as O1_2).l
                    E1.b(
                        description,
                        descriptionModifier,
                        androidx.compose.ui.graphics.r.b(
                            (composer.j(androidx.compose.material3.F_2.a) as androidx.compose.material3.E_2).s,
                            0.7f
                        ),
                        0L, 0L, null, 0L, 2, false, 0, 0,
                        descriptionStyle,
                        composer, 48, 384, 126968
                    )
                } else {
                    composer.U(528350813)
                }
                composer.o(false)
            }
            composer.o(false)
            // This closes the bracket opened by composer.Y(), so the spacer and z1.a that follow
            // sit outside the container.
            composer.o(true)
            androidx.compose.foundation.layout.d_2.e(
                composer,
                androidx.compose.foundation.layout.d_2.u(companion, 4.0f, 0.0f, 2)
            )
            // The modifier for z1.a repeats the vertical padding and adds the horizontal padding
            // in the third position of d_2.w.
            val switchModifier = androidx.compose.foundation.layout.d_2.w(
                androidx.compose.foundation.layout.d_2.u(companion, 0.0f, verticalPadding, 1),
                0.0f, 0.0f, horizontalPadding, 0.0f, 11
            )
            var handler = composer.I()
            // When composer.I() yields i_2.a, PointerHandler.instance is used and handed to
            // composer.f0. Otherwise the value read from composer.I() is reused.
            if (handler === androidx.compose.runtime.i_2.a) {
                handler = PointerHandler.instance
                composer.f0(handler)
            }
            val pointerModifier = androidx.compose.ui.input.pointer.x_2.a(
                switchModifier,
                Unit,
                handler as PointerInputEventHandler
            )
            z1.a(checked, onCheckedChange, pointerModifier, false, null, composer, 0)
            return Unit
        }
        composer.O()
        return Unit
    }
}
