/*
 * Builds AGWithdrawViewModel objects from two a_2 sources, one yielding an AGIntegralRepository
 * and one yielding an AGWithdrawRepository. get() fetches from both and passes the values to
 * newInstance, which calls the constructor with the integral repository first. create() wraps the
 * constructor, and newInstance lets a caller holding both repositories skip the sources.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGIntegralRepository;
import com.norbelia.total.repository.AGWithdrawRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AGWithdrawViewModel_Factory implements a_2<AGWithdrawViewModel> {
  private final a_2<AGIntegralRepository> mAGIntegralRepositoryProvider;

  private final a_2<AGWithdrawRepository> mAGWithdrawRepositoryProvider;

  public AGWithdrawViewModel_Factory(a_2<AGIntegralRepository> mAGIntegralRepositoryProvider,
      a_2<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    this.mAGIntegralRepositoryProvider = mAGIntegralRepositoryProvider;
    this.mAGWithdrawRepositoryProvider = mAGWithdrawRepositoryProvider;
  }

  @Override
  public AGWithdrawViewModel get() {
    // Java evaluates these arguments left to right, so the integral source is asked first; an
    // exception there means the withdraw source is never asked and nothing is built.
    return newInstance(mAGIntegralRepositoryProvider.get(), mAGWithdrawRepositoryProvider.get());
  }

  public static AGWithdrawViewModel_Factory create(
      a_2<AGIntegralRepository> mAGIntegralRepositoryProvider,
      a_2<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    return new AGWithdrawViewModel_Factory(mAGIntegralRepositoryProvider, mAGWithdrawRepositoryProvider);
  }

  // The parameter types differ, so swapped arguments would not type-check.
  public static AGWithdrawViewModel newInstance(AGIntegralRepository mAGIntegralRepository,
      AGWithdrawRepository mAGWithdrawRepository) {
    return new AGWithdrawViewModel(mAGIntegralRepository, mAGWithdrawRepository);
  }
}
