/*
 * Builds AGVipTipsPopupWindowViewModel objects from two a_2 sources, one giving an
 * AGIntegralRepository and one giving an AGVipRepository. get() asks each source for its value and
 * passes both to newInstance, which calls the constructor with the integral repository first.
 * create() is a static wrapper over the constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGVipRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AGVipTipsPopupWindowViewModel_Factory implements a_2<AGVipTipsPopupWindowViewModel> {
  // Despite its general name, this source yields the AGIntegralRepository, not the VIP one.
  private final a_2<AGIntegralRepository> mRepositoryProvider;

  private final a_2<AGVipRepository> mVipRepositoryProvider;

  public AGVipTipsPopupWindowViewModel_Factory(a_2<AGIntegralRepository> mRepositoryProvider,
      a_2<AGVipRepository> mVipRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.mVipRepositoryProvider = mVipRepositoryProvider;
  }

  @Override
  public AGVipTipsPopupWindowViewModel get() {
    // Java evaluates arguments left to right, so the integral repository is requested first; if
    // that request throws, the VIP source is never asked and no view model is built.
    return newInstance(mRepositoryProvider.get(), mVipRepositoryProvider.get());
  }

  public static AGVipTipsPopupWindowViewModel_Factory create(
      a_2<AGIntegralRepository> mRepositoryProvider,
      a_2<AGVipRepository> mVipRepositoryProvider) {
    return new AGVipTipsPopupWindowViewModel_Factory(mRepositoryProvider, mVipRepositoryProvider);
  }

  public static AGVipTipsPopupWindowViewModel newInstance(AGIntegralRepository mRepository,
      AGVipRepository mVipRepository) {
    return new AGVipTipsPopupWindowViewModel(mRepository, mVipRepository);
  }
}
