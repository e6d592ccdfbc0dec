/*
 * Builds AGThirtyViewModel objects around the single repository type named in newInstance's
 * signature. get() fetches that repository from the stored a_2, casts it and passes it to
 * newInstance.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGWechatRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGThirtyViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGThirtyViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGThirtyViewModel get() {
    // Every call queries the provider and creates a new view model; a value of another type fails
    // the cast.
    return newInstance((AGWechatRepository) mRepositoryProvider.get());
  }

  public static AGThirtyViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGThirtyViewModel_Factory(mRepositoryProvider);
  }

  public static AGThirtyViewModel newInstance(AGWechatRepository mRepository) {
    return new AGThirtyViewModel(mRepository);
  }
}
