package com.elsalix.cyrara;

/**
 * Four provider slots, all null until set from outside.
 */
public final class ProviderHolder implements n2.d_2, q2.a_2 {
   public ScopedProvider firstProvider;
   public ScopedProvider secondProvider;
   public ScopedProvider thirdProvider;
   public ScopedProvider fourthProvider;
}
