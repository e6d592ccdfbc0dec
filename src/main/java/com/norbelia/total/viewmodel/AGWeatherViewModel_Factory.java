/*
 * Builds AGWeatherViewModel objects: get() asks the stored a_2 source for an AGWeatherRepository
 * and hands it to newInstance, which calls the constructor directly. create() is a static wrapper
 * over the constructor, and newInstance can be called alone when a repository already exists.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGWeatherRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AGWeatherViewModel_Factory implements a_2<AGWeatherViewModel> {
  private final a_2<AGWeatherRepository> mRepositoryProvider;

  public AGWeatherViewModel_Factory(a_2<AGWeatherRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGWeatherViewModel get() {
    // Every call asks the source again and returns a separate view model; nothing is cached here.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGWeatherViewModel_Factory create(
      a_2<AGWeatherRepository> mRepositoryProvider) {
    return new AGWeatherViewModel_Factory(mRepositoryProvider);
  }

  public static AGWeatherViewModel newInstance(AGWeatherRepository mRepository) {
    return new AGWeatherViewModel(mRepository);
  }
}
