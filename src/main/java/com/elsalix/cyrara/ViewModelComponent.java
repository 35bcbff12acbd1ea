/*
 * Owns the application-context module and three repository providers. Each is a ScopedProvider of
 * kind 0 wrapped in DoubleCheck, so each repository is built once per component on first get. The
 * ScopedProviders read module and the other providers back from this component inside get, so
 * those fields must be assigned before any get runs.
 */
package com.elsalix.cyrara;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class ViewModelComponent implements CyraraComponent {
   public final ApplicationContextModule module;
   public final ViewModelComponent selfRef;
   public final dagger.internal.Provider<Object> clientProvider;
   public final dagger.internal.Provider<Object> settingsProvider;
   public final dagger.internal.Provider<Object> shellSettingsProvider;

   public ViewModelComponent(ApplicationContextModule module) {
      this.selfRef = this;
      this.module = module;
      // ScopedProvider takes index before kind, so (this, 0, 0) means index 0, kind 0: the
      // ClientRepository branch.
      this.clientProvider = dagger.internal.DoubleCheck.provider(new ScopedProvider(this, 0, 0));
      // Index 1 selects SettingsStore and index 2 on the next line ShellSettingsRepository,
      // matching the casts the view-model branch applies.
      this.settingsProvider = dagger.internal.DoubleCheck.provider(new ScopedProvider(this, 1, 0));
      this.shellSettingsProvider = dagger.internal.DoubleCheck.provider(new ScopedProvider(this, 2, 0));
   }
}
