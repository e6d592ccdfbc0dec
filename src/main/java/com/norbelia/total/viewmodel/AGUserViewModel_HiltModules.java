/*
 * Groups two nested holders for AGUserViewModel: BindsModule, installed in ViewModelComponent,
 * declares binds to expose the view model as a plain ViewModel, and KeyModule, installed in
 * ActivityRetainedComponent, supplies the class's fully qualified name as a String.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGUserViewModel_HiltModules {
  private AGUserViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AGUserViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // The name is a literal, not read from the class, so renaming or moving AGUserViewModel
      // needs this text changed by hand.
      return "com.norbelia.total.viewmodel.AGUserViewModel";
    }
  }
}
