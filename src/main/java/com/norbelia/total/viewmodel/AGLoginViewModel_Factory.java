/*
 * Builds AGLoginViewModel objects from an AGBottomRepository. get() fetches that repository from
 * the a_2 stored at construction, casts it and passes it to newInstance, which calls the
 * constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGBottomRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGLoginViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGLoginViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGLoginViewModel get() {
    // Returns a new view model each time; the cast throws if the a_2 yields something other than
    // an AGBottomRepository.
    return newInstance((AGBottomRepository) mRepositoryProvider.get());
  }

  public static AGLoginViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGLoginViewModel_Factory(mRepositoryProvider);
  }

  public static AGLoginViewModel newInstance(AGBottomRepository mRepository) {
    return new AGLoginViewModel(mRepository);
  }
}
