/*
 * Builds AccountAndSafeViewModel objects: get() asks the stored a_2 source for an
 * AccountAndSafeApi and passes it to newInstance, which calls the constructor directly. create()
 * is a static wrapper over the constructor, and newInstance can be used alone when an
 * AccountAndSafeApi is already at hand.
 */
package com.norbelia.total.viewmodel;

import com.norbelia.total.interfacee.net.AccountAndSafeApi;

import ol.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountAndSafeViewModel_Factory implements a_2<AccountAndSafeViewModel> {
  // Although named as a repository source, it yields an AccountAndSafeApi rather than a repository
  // class.
  private final a_2<AccountAndSafeApi> mRepositoryProvider;

  public AccountAndSafeViewModel_Factory(a_2<AccountAndSafeApi> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public AccountAndSafeViewModel get() {
    // Each call asks the source again and returns a new view model.
    return newInstance(mRepositoryProvider.get());
  }

  public static AccountAndSafeViewModel_Factory create(
      a_2<AccountAndSafeApi> mRepositoryProvider) {
    return new AccountAndSafeViewModel_Factory(mRepositoryProvider);
  }

  public static AccountAndSafeViewModel newInstance(AccountAndSafeApi mRepository) {
    return new AccountAndSafeViewModel(mRepository);
  }
}
