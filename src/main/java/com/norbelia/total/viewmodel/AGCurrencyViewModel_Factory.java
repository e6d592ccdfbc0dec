/*
 * Builds AGCurrencyViewModel instances from an AGCurrencyRepository. The constructor stores an
 * a_2, get() fetches and casts its value, and newInstance runs the view model constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGCurrencyRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGCurrencyViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGCurrencyViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGCurrencyViewModel get() {
    return newInstance((AGCurrencyRepository) mRepositoryProvider.get());
  }

  // Returns a fresh factory on every call and caches nothing, just like calling the public
  // constructor.
  public static AGCurrencyViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGCurrencyViewModel_Factory(mRepositoryProvider);
  }

  public static AGCurrencyViewModel newInstance(AGCurrencyRepository mRepository) {
    return new AGCurrencyViewModel(mRepository);
  }
}
