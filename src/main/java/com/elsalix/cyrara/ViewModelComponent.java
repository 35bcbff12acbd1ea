package com.elsalix.cyrara;

public final class ViewModelComponent implements CyraraComponent, o2.c_2, q2.a_2 {
   public final P1.a_2 module;
   public final ViewModelComponent selfRef;
   public final dagger.internal.c_2 clientProvider;
   public final dagger.internal.c_2 settingsProvider;
   public final dagger.internal.c_2 overlayProvider;

   public ViewModelComponent(P1.a_2 module) {
      this.selfRef = this;
      this.module = module;
      // Index chooses the repository, and kind 0 sends ScopedProvider down its repository branch.
      this.clientProvider = dagger.internal.a_2.a(new ScopedProvider(this, 0, 0));
      this.settingsProvider = dagger.internal.a_2.a(new ScopedProvider(this, 1, 0));
      this.overlayProvider = dagger.internal.a_2.a(new ScopedProvider(this, 2, 0));
   }
}
