/*
 * Creates AGExchangeVipModel objects from four repositories: AGIntegralRepository,
 * AGVipRepository, AGRepository and AGUserRepository. Each repository is held as its own a_2,
 * get() fetches and casts all four, and newInstance passes them to the model constructor in that
 * fixed order.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGRepository;
import com.norbelia.total.repository.AGUserRepository;
import com.norbelia.total.repository.AGVipRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGExchangeVipModel_Factory implements a_2 {
  private final a_2 mAGIntegralRepositoryProvider;

  private final a_2 mVipRepositoryProvider;

  private final a_2 mRepositoryProvider;

  private final a_2 mUserRepositoryProvider;

  // Parameter order must match the casts in get(). The first provider is cast to
  // AGIntegralRepository, the second to AGVipRepository, and so on, so swapping two arguments here
  // or in create sends a value to the wrong cast.
  public AGExchangeVipModel_Factory(a_2 mAGIntegralRepositoryProvider,
      a_2 mVipRepositoryProvider,
      a_2 mRepositoryProvider,
      a_2 mUserRepositoryProvider) {
    this.mAGIntegralRepositoryProvider = mAGIntegralRepositoryProvider;
    this.mVipRepositoryProvider = mVipRepositoryProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  @Override
  public AGExchangeVipModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order from
    // mAGIntegralRepositoryProvider to mUserRepositoryProvider. A failing cast stops the later
    // providers from being queried.
    return newInstance((AGIntegralRepository) mAGIntegralRepositoryProvider.get(), (AGVipRepository) mVipRepositoryProvider.get(), (AGRepository) mRepositoryProvider.get(), (AGUserRepository) mUserRepositoryProvider.get());
  }

  public static AGExchangeVipModel_Factory create(
      a_2 mAGIntegralRepositoryProvider,
      a_2 mVipRepositoryProvider,
      a_2 mRepositoryProvider,
      a_2 mUserRepositoryProvider) {
    return new AGExchangeVipModel_Factory(mAGIntegralRepositoryProvider, mVipRepositoryProvider, mRepositoryProvider, mUserRepositoryProvider);
  }

  public static AGExchangeVipModel newInstance(AGIntegralRepository mAGIntegralRepository,
      AGVipRepository mVipRepository, AGRepository mRepository, AGUserRepository mUserRepository) {
    return new AGExchangeVipModel(mAGIntegralRepository, mVipRepository, mRepository, mUserRepository);
  }
}
