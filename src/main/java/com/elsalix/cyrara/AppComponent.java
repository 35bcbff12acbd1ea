/*
 * Holds a ViewModelComponent and a provider wrapped in DoubleCheck. That provider builds a
 * RetainedLifecycleImpl on the first get and hands the same object back on every later get.
 */
package com.elsalix.cyrara;

public final class AppComponent {
   public final AppComponent selfRef;
   public final ViewModelComponent module;
   public final dagger.internal.Provider<Object> llmClientProvider;

   public AppComponent(ViewModelComponent module) {
      this.selfRef = this;
      this.module = module;
      this.llmClientProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider());
   }
}
