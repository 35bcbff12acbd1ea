/*
 * Provider whose every get call builds a new RetainedLifecycleImpl.
 */
package com.elsalix.cyrara;

public final class DependencyProvider implements dagger.internal.Provider<Object> {
   @Override
   public final Object get() {
      return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
   }
}
