package com.elsalix.cyrara;

import D3.JsonFieldWriter;

public final class ToggleHandler {
   public final JsonFieldWriter callback;

   public ToggleHandler(JsonFieldWriter callback) {
      this.callback = callback;
   }

   public final void onChanged(Object value) {
      // The value must be a Boolean or null. Any other type throws ClassCastException.
      this.callback.p((Boolean) value);
   }
}
