/*
 * Plain holder of four mutable ScopedProvider references, null until assigned.
 */
package com.elsalix.cyrara;

public final class ProviderHolder {
   public ScopedProvider firstProvider;
   public ScopedProvider secondProvider;
   public ScopedProvider thirdProvider;
   public ScopedProvider fourthProvider;
}
