package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGVipRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AGVIpViewModel_Factory implements a_2<AGVIpViewModel> {
  private final a_2<AGVipRepository> mRepositoryProvider;

  public AGVIpViewModel_Factory(a_2<AGVipRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGVIpViewModel get() {
    // Each call asks the source again and returns a new view model, never a cached one.
    return newInstance(mRepositoryProvider.get());
  }

  public static AGVIpViewModel_Factory create(a_2<AGVipRepository> mRepositoryProvider) {
    return new AGVIpViewModel_Factory(mRepositoryProvider);
  }

  public static AGVIpViewModel newInstance(AGVipRepository mRepository) {
    return new AGVIpViewModel(mRepository);
  }
}
