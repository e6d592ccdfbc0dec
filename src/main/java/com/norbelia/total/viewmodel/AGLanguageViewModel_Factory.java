/*
 * Supplies AGLanguageViewModel objects, which need no dependencies. create() hands out one shared
 * factory, and each get() builds a new view model through newInstance.
 */
package com.norbelia.total.viewmodel;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGLanguageViewModel_Factory implements a_2 {
  @Override
  public AGLanguageViewModel get() {
    return newInstance();
  }

  public static AGLanguageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AGLanguageViewModel newInstance() {
    return new AGLanguageViewModel();
  }

  // Java initializes this holder class once, on its first use by create(), so INSTANCE is built
  // lazily and then shared.
  private static final class InstanceHolder {
    private static final AGLanguageViewModel_Factory INSTANCE = new AGLanguageViewModel_Factory();
  }
}
