/*
 * Groups two nested holders for AGWithdrawHistoryViewModel: BindsModule, installed in
 * ViewModelComponent, declares binds to expose it as a ViewModel, and KeyModule, installed in
 * ActivityRetainedComponent, returns the class's fully qualified name as a String.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGWithdrawHistoryViewModel_HiltModules {
  private AGWithdrawHistoryViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(
        AGWithdrawHistoryViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // Literal text, not derived from the class, so a rename or package move must be copied here
      // by hand.
      return "com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel";
    }
  }
}
