/*
 * Produces AGContactViewModel objects, each built around an AGContactRepository that get() takes
 * from the a_2 given to the constructor or to create. newInstance builds one from a repository
 * passed in directly.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGContactRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGContactViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGContactViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGContactViewModel get() {
    // Queries the provider again on every call, so whether the repository is reused depends on
    // that a_2.
    return newInstance((AGContactRepository) mRepositoryProvider.get());
  }

  public static AGContactViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGContactViewModel_Factory(mRepositoryProvider);
  }

  public static AGContactViewModel newInstance(AGContactRepository mRepository) {
    return new AGContactViewModel(mRepository);
  }
}
