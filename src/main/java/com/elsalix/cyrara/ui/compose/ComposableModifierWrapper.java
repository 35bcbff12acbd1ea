/*
 * Calls SettingsComposables.ActionButton again with the stored modifier, content and flags. The
 * changed argument is derived from the stored changedBits; n ignores its second argument.
 */
package com.elsalix.cyrara.ui.compose;

import z2.a_2;
import z2.p_2;

public final class ComposableModifierWrapper implements p_2 {
   public final androidx.compose.ui.q_2 modifier;
   public final a_2 content;
   public final int changedBits;
   public final int flags;

   public ComposableModifierWrapper(androidx.compose.ui.q_2 modifier, a_2 content, int changedBits, int flags) {
      this.modifier = modifier;
      this.content = content;
      this.changedBits = changedBits;
      this.flags = flags;
   }

   @Override
   public final Object n(Object composerArg, Object changedArg) {
      androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) composerArg;
      // The low bit is set before the value reaches b_2.G; for example, changedBits 6 becomes 7
      // and 7 stays 7.
      int changed = androidx.compose.runtime.b_2.G(this.changedBits | 1);
      SettingsComposables.ActionButton(this.modifier, this.content, composer, changed, this.flags);
      return kotlin.s.a;
   }
}
