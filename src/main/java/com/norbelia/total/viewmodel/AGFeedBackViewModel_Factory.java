/*
 * Creates AGFeedBackViewModel objects, each given an AGFeedBackRepository obtained from the a_2
 * held in repositoryProvider. newInstance performs the construction, and get() supplies its
 * argument.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.repository.AGFeedBackRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGFeedBackViewModel_Factory implements a_2 {
  private final a_2 repositoryProvider;

  public AGFeedBackViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AGFeedBackViewModel get() {
    // Returns a fresh view model on every call; the cast throws ClassCastException if the a_2
    // yields another type.
    return newInstance((AGFeedBackRepository) repositoryProvider.get());
  }

  public static AGFeedBackViewModel_Factory create(
      a_2 repositoryProvider) {
    return new AGFeedBackViewModel_Factory(repositoryProvider);
  }

  public static AGFeedBackViewModel newInstance(AGFeedBackRepository repository) {
    return new AGFeedBackViewModel(repository);
  }
}
