/*
 * Produces AGGoodsViewModel objects. get() pulls an AGGoodsRepository from the stored a_2, casts
 * it and passes it to newInstance, the only place in this class that calls the view model
 * constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGGoodsRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGGoodsViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGGoodsViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGGoodsViewModel get() {
    return newInstance((AGGoodsRepository) mRepositoryProvider.get());
  }

  public static AGGoodsViewModel_Factory create(
      a_2 mRepositoryProvider) {
    // Creates a new factory on each call, and nothing is shared between factories.
    return new AGGoodsViewModel_Factory(mRepositoryProvider);
  }

  public static AGGoodsViewModel newInstance(AGGoodsRepository mRepository) {
    return new AGGoodsViewModel(mRepository);
  }
}
