/*
 * Groups two nested holders for AccountAndSafeViewModel: BindsModule, installed in
 * ViewModelComponent, declares binds to expose it as a ViewModel, and KeyModule, installed in
 * ActivityRetainedComponent, returns the class's fully qualified name as a String.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AccountAndSafeViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, since the class only nests the two holders.
   */
  private AccountAndSafeViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AccountAndSafeViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // A literal string, so it must be updated by hand if AccountAndSafeViewModel is renamed or
      // moved.
      return "com.norbelia.total.viewmodel.AccountAndSafeViewModel";
    }
  }
}
