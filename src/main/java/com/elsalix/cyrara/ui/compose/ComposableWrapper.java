/*
 * Calls SettingsComposables.LabeledContainer again with the stored callback, action, content and
 * defaults. The changed argument is the stored value with its low bit set, passed through b_2.G.
 */
package com.elsalix.cyrara.ui.compose;

import z2.a_2;
import z2.l_2;
import z2.p_2;

public final class ComposableWrapper implements p_2 {
    public final l_2 callback;
    public final a_2 action;
    public final androidx.compose.runtime.internal.a_2 content;
    public final int changed;
    public final int defaults;

    public ComposableWrapper(l_2 callback, a_2 action, androidx.compose.runtime.internal.a_2 content, int changed, int defaults) {
        this.callback = callback;
        this.action = action;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).getClass();
        // For example, changed 0 reaches G as 1 and changed 4 as 5; an odd value passes through
        // unchanged.
        int updatedChanged = androidx.compose.runtime.b_2.G(this.changed | 1);
        SettingsComposables.LabeledContainer(this.callback, this.action, this.content, composer, updatedChanged, this.defaults);
        return kotlin.s.a;
    }
}
