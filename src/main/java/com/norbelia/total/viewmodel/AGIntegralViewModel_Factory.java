/*
 * Creates AGIntegralViewModel objects around an AGIntegralRepository taken from the a_2 given at
 * construction. get() fetches and casts that repository, and newInstance calls the view model
 * constructor.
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
public final class AGIntegralViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGIntegralViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGIntegralViewModel get() {
    // Every call queries the provider and returns a new view model; a value that is not an
    // AGIntegralRepository fails the cast.
    return newInstance((AGIntegralRepository) mRepositoryProvider.get());
  }

  public static AGIntegralViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGIntegralViewModel_Factory(mRepositoryProvider);
  }

  public static AGIntegralViewModel newInstance(AGIntegralRepository mRepository) {
    return new AGIntegralViewModel(mRepository);
  }
}
