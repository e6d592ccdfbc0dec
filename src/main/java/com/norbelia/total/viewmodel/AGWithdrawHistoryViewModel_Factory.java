/*
 * Builds AGWithdrawHistoryViewModel objects from two a_2 sources, one for an AGIntegralRepository
 * and one for an AGWithdrawRepository. get() fetches a value from each and passes both to
 * newInstance, which calls the constructor with the integral repository first. create() is a
 * static wrapper over the constructor, and newInstance serves callers that already hold both
 * repositories.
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
public final class AGWithdrawHistoryViewModel_Factory implements a_2<AGWithdrawHistoryViewModel> {
  private final a_2<AGIntegralRepository> mAGIntegralRepositoryProvider;

  private final a_2<AGWithdrawRepository> mAGWithdrawRepositoryProvider;

  public AGWithdrawHistoryViewModel_Factory(
      a_2<AGIntegralRepository> mAGIntegralRepositoryProvider,
      a_2<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    this.mAGIntegralRepositoryProvider = mAGIntegralRepositoryProvider;
    this.mAGWithdrawRepositoryProvider = mAGWithdrawRepositoryProvider;
  }

  @Override
  public AGWithdrawHistoryViewModel get() {
    // Arguments are evaluated left to right, so the integral source is asked first; if it throws,
    // the withdraw source is never touched and no view model is returned.
    return newInstance(mAGIntegralRepositoryProvider.get(), mAGWithdrawRepositoryProvider.get());
  }

  public static AGWithdrawHistoryViewModel_Factory create(
      a_2<AGIntegralRepository> mAGIntegralRepositoryProvider,
      a_2<AGWithdrawRepository> mAGWithdrawRepositoryProvider) {
    return new AGWithdrawHistoryViewModel_Factory(mAGIntegralRepositoryProvider, mAGWithdrawRepositoryProvider);
  }

  // The two parameter types differ, so a call with them swapped would not type-check.
  public static AGWithdrawHistoryViewModel newInstance(AGIntegralRepository mAGIntegralRepository,
      AGWithdrawRepository mAGWithdrawRepository) {
    return new AGWithdrawHistoryViewModel(mAGIntegralRepository, mAGWithdrawRepository);
  }
}
