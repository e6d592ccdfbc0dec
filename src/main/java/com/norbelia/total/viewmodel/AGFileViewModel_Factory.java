/*
 * Builds AGFileViewModel objects from two dependencies, an AGFileRepository and an AGDomainApi,
 * each held as a separate a_2. get() fetches and casts both, and newInstance passes them to the
 * constructor in that order.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.interfacee.net.AGDomainApi;
import com.norbelia.total.repository.AGFileRepository;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AGFileViewModel_Factory implements a_2 {
  private final a_2 repositoryProvider;

  private final a_2 repositoryDomainProvider;

  public AGFileViewModel_Factory(a_2 repositoryProvider,
      a_2 repositoryDomainProvider) {
    this.repositoryProvider = repositoryProvider;
    this.repositoryDomainProvider = repositoryDomainProvider;
  }

  @Override
  public AGFileViewModel get() {
    // The first argument is evaluated first, so repositoryProvider is queried before
    // repositoryDomainProvider. The value from repositoryDomainProvider is cast to AGDomainApi,
    // not to a repository type.
    return newInstance((AGFileRepository) repositoryProvider.get(), (AGDomainApi) repositoryDomainProvider.get());
  }

  public static AGFileViewModel_Factory create(a_2 repositoryProvider,
      a_2 repositoryDomainProvider) {
    return new AGFileViewModel_Factory(repositoryProvider, repositoryDomainProvider);
  }

  public static AGFileViewModel newInstance(AGFileRepository repository, AGDomainApi repositoryDomain) {
    return new AGFileViewModel(repository, repositoryDomain);
  }
}
