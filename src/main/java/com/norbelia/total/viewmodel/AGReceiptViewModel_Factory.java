/*
 * Produces AGReceiptViewModel objects, each wrapping an AGReceiptRepository that get() takes from
 * the a_2 held since construction. newInstance accepts a repository directly and calls the
 * constructor.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGReceiptRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGReceiptViewModel_Factory implements a_2 {
  private final a_2 mRepositoryProvider;

  public AGReceiptViewModel_Factory(a_2 mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AGReceiptViewModel get() {
    // Returns a fresh view model on each call, and a value of the wrong type throws
    // ClassCastException at this cast.
    return newInstance((AGReceiptRepository) mRepositoryProvider.get());
  }

  public static AGReceiptViewModel_Factory create(
      a_2 mRepositoryProvider) {
    return new AGReceiptViewModel_Factory(mRepositoryProvider);
  }

  public static AGReceiptViewModel newInstance(AGReceiptRepository mRepository) {
    return new AGReceiptViewModel(mRepository);
  }
}
