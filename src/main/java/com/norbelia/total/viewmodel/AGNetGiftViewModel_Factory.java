/*
 * Creates AGNetGiftViewModel objects backed by an AGIntegralRepository. get() fetches and casts
 * the repository from the stored a_2, and newInstance calls the view model constructor with it.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGNetGiftViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGNetGiftViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGNetGiftViewModel get() {
    // Each call asks the provider again and builds a new view model; any other value type fails
    // the cast.
    return newInstance((AGIntegralRepository) mRepositoryProvider.get());
  }

  public static AGNetGiftViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGNetGiftViewModel_Factory(mRepositoryProvider);
  }

  public static AGNetGiftViewModel newInstance(AGIntegralRepository mRepository) {
    return new AGNetGiftViewModel(mRepository);
  }
}
