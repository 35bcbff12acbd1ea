package com.elsalix.cyrara.ui.compose;

import com.elsalix.core.MainMenuChoices;

import z2.a_2;
import z2.l_2;

public final class MenuSelectAction implements a_2 {
    public final MainMenuChoices choice;
    public final androidx.compose.runtime.V_2 expanded;
    public final l_2 onSelect;

    public MenuSelectAction(l_2 onSelect, MainMenuChoices choice, androidx.compose.runtime.V_2 expanded) {
        this.onSelect = onSelect;
        this.choice = choice;
        this.expanded = expanded;
    }

    @Override
    public final Object a() {
        // The menu is closed before the choice is reported, so onSelect runs with expanded already
        // false.
        this.expanded.setValue(Boolean.FALSE);
        this.onSelect.p(this.choice);
        return kotlin.s.a;
    }
}
