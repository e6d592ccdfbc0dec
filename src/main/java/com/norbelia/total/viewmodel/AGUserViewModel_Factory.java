/*
 * Creates AGUserViewModel objects from an AGUserRepository. get() takes the repository from the
 * a_2 stored at construction, casts it and hands it to newInstance, which calls the constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGUserRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGUserViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGUserViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGUserViewModel get() {
    // Returns a new view model per call; a value that is not an AGUserRepository throws
    // ClassCastException here.
    return newInstance((AGUserRepository) mRepositoryProvider.get());
  }

  public static AGUserViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGUserViewModel_Factory(mRepositoryProvider);
  }

  public static AGUserViewModel newInstance(AGUserRepository mRepository) {
    return new AGUserViewModel(mRepository);
  }
}
