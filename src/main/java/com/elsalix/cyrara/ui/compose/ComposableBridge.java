/*
 * Binds a text value and a callback to one of four settings text-field composables chosen by mode:
 * 0 the plain input field, 1 the compact field, 2 the API-key field, and any other value the URL
 * field. n takes the composer as its first argument and never reads the second.
 */
package com.elsalix.cyrara.ui.compose;

import z2.l_2;
import z2.p_2;

public final class ComposableBridge implements p_2 {
   public final int mode;
   public final String text;
   public final l_2 action;

   public ComposableBridge(String text, l_2 action, int changedFlags, int mode) {
      this.mode = mode;
      this.text = text;
      this.action = action;
   }

   @Override
   public final Object n(Object composerArg, Object changedArg) {
      int mode = this.mode;
      // A first argument that is not an m_2 throws ClassCastException before any field is drawn.
      androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
      int changed;
      switch (mode) {
         case 0:
            // Every branch passes the result of b_2.G(1) as the changed argument, so the value
            // does not depend on mode or on the constructor's flags.
            changed = androidx.compose.runtime.b_2.G(1);
            SettingsComposables.PlainInputField(this.text, this.action, composer, changed);
            break;
         case 1:
            changed = androidx.compose.runtime.b_2.G(1);
            SettingsComposables.CompactTextField(this.text, this.action, composer, changed);
            break;
         case 2:
            changed = androidx.compose.runtime.b_2.G(1);
            SettingsComposables.ApiKeyTextField(this.text, this.action, composer, changed);
            break;
         default:
            changed = androidx.compose.runtime.b_2.G(1);
            SettingsComposables.UrlTextField(this.text, this.action, composer, changed);
      }

      return kotlin.s.a;
   }
}
