/*
 * Creates AGAppMarketViewModel objects: get() asks the stored a_2 for a value, casts it to
 * AGMarketRepository and hands it to newInstance, which calls the view model constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGMarketRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGAppMarketViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGAppMarketViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGAppMarketViewModel get() {
    // Each call yields a new view model, and a value that is not an AGMarketRepository throws
    // ClassCastException here.
    return newInstance((AGMarketRepository) mRepositoryProvider.get());
  }

  public static AGAppMarketViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGAppMarketViewModel_Factory(mRepositoryProvider);
  }

  public static AGAppMarketViewModel newInstance(AGMarketRepository mRepository) {
    return new AGAppMarketViewModel(mRepository);
  }
}
