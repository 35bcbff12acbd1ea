/*
 * Two-argument content lambda that renders one stored text string in one of four ways chosen by
 * selector. Case 0 calls ChatComposables.MessageBubble with b_2.G(1) whatever flags arrive. Cases
 * 1 and 2 pass the text unchanged to E1.b behind the usual flags test. The default passes the
 * result of a1 with "..." appended, plus a0_2.a as the second argument.
 */
package com.elsalix.cyrara.ui.compose;

import androidx.compose.foundation.layout.a0_2;
import androidx.compose.material3.E1;

public final class MessageTextLambda implements functions.Function2 {
    public final int selector;
    public final String text;

    /**
     * This constructor always produces a selector-0 instance, whatever int is passed; other
     * selectors require the three-argument constructor.
     */
    public MessageTextLambda(String str, int i) {
        this.selector = 0;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                ((Integer) obj2).intValue();
                ChatComposables.MessageBubble(this.text, (androidx.compose.runtime.m_2) obj, androidx.compose.runtime.b_2.G(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int flags = (Integer) obj2;
                // The flags test here matches ComposeSlotLambda: it is false only when flags & 3
                // equals 2.
                if (composer.L(flags & 1, (flags & 3) != 2)) {
                    E1.b(this.text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.O();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) obj;
                int flags2 = (Integer) obj2;
                if (composer2.L(flags2 & 1, (flags2 & 3) != 2)) {
                    E1.b(this.text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.O();
                }
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.m_2 composer3 = (androidx.compose.runtime.m_2) obj;
                int flags3 = (Integer) obj2;
                if (composer3.L(flags3 & 1, (flags3 & 3) != 2)) {
                    // concat always appends "..." after the a1 result, whatever the length of the
                    // original text.
                    E1.b(kotlin.text.i_2.a1(this.text, 150).concat("..."), a0_2.a, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer3, 48, 0, 262140);
                } else {
                    composer3.O();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The byte parameter only gives this constructor a signature distinct from the two-argument
     * one.
     */
    public MessageTextLambda(String str, int i, byte b) {
        this.selector = i;
        this.text = str;
    }
}
