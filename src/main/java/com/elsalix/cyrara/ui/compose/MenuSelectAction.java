/*
 * Click action for one menu entry: it sets the expanded state to false and then passes the stored
 * choice to onSelect.
 */
package com.elsalix.cyrara.ui.compose;

import com.elsalix.core.MainMenuChoices;


public final class MenuSelectAction implements kotlin.jvm.functions.Function0<Object> {
    public final MainMenuChoices choice;
    public final androidx.compose.runtime.MutableState expanded;
    public final kotlin.jvm.functions.Function1<? super MainMenuChoices, ?> onSelect;

    public MenuSelectAction(kotlin.jvm.functions.Function1<? super MainMenuChoices, ?> onSelect, MainMenuChoices choice, androidx.compose.runtime.MutableState expanded) {
        this.onSelect = onSelect;
        this.choice = choice;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        // Clearing the flag before calling onSelect means the callback already sees expanded as
        // false, and it can set it back to true if it needs to.
        this.expanded.setValue(Boolean.FALSE);
        this.onSelect.invoke(this.choice);
        return kotlin.Unit.INSTANCE;
    }
}
