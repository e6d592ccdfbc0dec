/*
 * Groups two nested holders for AGViewModel: BindsModule, installed in ViewModelComponent,
 * declares binds to expose the view model as a ViewModel, and KeyModule, installed in
 * ActivityRetainedComponent, returns the class's fully qualified name.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGViewModel_HiltModules {
  private AGViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AGViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // Kept as literal text, so a rename or package move of AGViewModel must be mirrored here.
      return "com.norbelia.total.viewmodel.AGViewModel";
    }
  }
}
