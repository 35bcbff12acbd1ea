package com.elsalix.cyrara;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps both components. viewModelKeys() lists the four view-model class names.
 */
public final class ViewModelMapProvider {
   public final ViewModelComponent component;
   public final AppComponent appComponent;

   public ViewModelMapProvider(ViewModelComponent component, AppComponent appComponent) {
      this.component = component;
      this.appComponent = appComponent;
   }

   // Keys of the view models that can be created through injection
   public final Map<String, Boolean> viewModelKeys() {
      Boolean enabled = Boolean.TRUE;
      Map<String, Boolean> entries = new LinkedHashMap<>();
      entries.put("com.elsalix.cyrara.viewmodel.ChatTestingViewModel", enabled);
      entries.put("com.elsalix.cyrara.viewmodel.MainSettingsViewModel", enabled);
      entries.put("com.elsalix.cyrara.viewmodel.OSStateReducer", enabled);
      entries.put("com.elsalix.cyrara.viewmodel.ShellCmdSettingsViewModel", enabled);
      // Four entries are always added, so the empty branch never runs and the result is a
      // read-only view.
      return entries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(entries);
   }
}
