/*
 * Turns an AGExpressRepository into an AGExpressViewModel. get() takes the repository from the a_2
 * stored at construction, casts it and forwards it to newInstance, which calls the constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGExpressRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGExpressViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGExpressViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGExpressViewModel get() {
    return newInstance((AGExpressRepository) mRepositoryProvider.get());
  }

  public static AGExpressViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGExpressViewModel_Factory(mRepositoryProvider);
  }

  // Can be called without any a_2 when the caller already holds a repository.
  public static AGExpressViewModel newInstance(AGExpressRepository mRepository) {
    return new AGExpressViewModel(mRepository);
  }
}
