package com.elsalix.cyrara;

import X2.p_2;

import java.util.Collections;
import java.util.Map;

/**
 * Keeps both components. a() lists the four view-model class names.
 */
public final class ViewModelMapProvider implements S1.c_2, n2.a_2, n2.f_2, q2.a_2 {
   public final ViewModelComponent component;
   public final AppComponent appComponent;

   public ViewModelMapProvider(ViewModelComponent component, AppComponent appComponent) {
      this.component = component;
      this.appComponent = appComponent;
   }

   // Keys of the view models that can be created through injection
   public final dagger.internal.b_2 a() {
      p_2 builder = new p_2(1);
      Boolean enabled = Boolean.TRUE;
      Map entries = builder.a;
      entries.put("com.example.cyrara.viewmodel.i", enabled);
      entries.put("com.example.cyrara.viewmodel.u", enabled);
      entries.put("com.example.cyrara.viewmodel.x", enabled);
      entries.put("com.example.cyrara.viewmodel.D", enabled);
      // Four entries are always added, so the empty branch never runs and the result is a
      // read-only view.
      Map keys = entries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(entries);
      return new dagger.internal.b_2(keys);
   }
}
