/*
 * Passes an untyped value to a Boolean callback. onChanged casts it first, so a non-Boolean value
 * throws ClassCastException, while null passes through to the callback.
 */
package com.elsalix.cyrara;

import kotlin.jvm.functions.Function1;

public final class ToggleHandler {
   public final Function1<Boolean, ?> callback;

   public ToggleHandler(Function1<Boolean, ?> callback) {
      this.callback = callback;
   }

   public final void onChanged(Object value) {
      this.callback.invoke((Boolean) value);
   }
}
