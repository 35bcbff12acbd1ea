package com.elsalix.cyrara;

public final class DependencyProvider implements dagger.internal.c_2 {
   @Override
   public final Object get() {
      // Every call returns a new instance. AppComponent wraps this provider.
      return new n2.g_2();
   }
}
