package com.elsalix.cyrara;

public final class AppComponent implements o2.a_2, o2.e, q2.a_2 {
   public final AppComponent selfRef;
   public final ViewModelComponent module;
   public final dagger.internal.c_2 llmClientProvider;

   /**
    * Keeps the given ViewModelComponent and builds its provider once per component.
    */
   public AppComponent(ViewModelComponent module) {
      this.selfRef = this;
      this.module = module;
      this.llmClientProvider = dagger.internal.a_2.a(new DependencyProvider());
   }
}
