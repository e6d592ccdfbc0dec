/*
 * Builds AGViewModel objects: get() asks the stored a_2 source for an AGRepository and passes it
 * to newInstance, which calls the constructor. create() wraps the constructor, and newInstance
 * skips the source entirely when the caller already holds a repository.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AGViewModel_Factory implements a_2<AGViewModel> {
  private final a_2<AGRepository> mRepositoryProvider;

  public AGViewModel_Factory(a_2<AGRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGViewModel get() {
    // The source is queried on every call, and every call yields a fresh AGViewModel.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGViewModel_Factory create(a_2<AGRepository> mRepositoryProvider) {
    return new AGViewModel_Factory(mRepositoryProvider);
  }

  public static AGViewModel newInstance(AGRepository mRepository) {
    return new AGViewModel(mRepository);
  }
}
