/*
 * Groups two nested holders for AGWithdrawViewModel: BindsModule, installed in ViewModelComponent,
 * declares binds to expose it as a ViewModel, while KeyModule, installed in
 * ActivityRetainedComponent, supplies the class's fully qualified name.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGWithdrawViewModel_HiltModules {
  private AGWithdrawViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AGWithdrawViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // Kept as a literal, so renaming or moving AGWithdrawViewModel means editing this text as
      // well.
      return "com.norbelia.total.viewmodel.AGWithdrawViewModel";
    }
  }
}
