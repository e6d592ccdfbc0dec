/*
 * Groups two nested holders for AGVIpViewModel: BindsModule, installed in ViewModelComponent,
 * declares binds to expose the view model as a ViewModel, while KeyModule, installed in
 * ActivityRetainedComponent, returns the class's fully qualified name as a String.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGVIpViewModel_HiltModules {
  private AGVIpViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AGVIpViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // Literal text, so it must be kept equal to the real package and class name if
      // AGVIpViewModel is renamed.
      return "com.norbelia.total.viewmodel.AGVIpViewModel";
    }
  }
}
