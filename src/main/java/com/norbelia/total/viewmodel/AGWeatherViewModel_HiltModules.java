/*
 * Groups two nested holders for AGWeatherViewModel: BindsModule, installed in ViewModelComponent,
 * declares binds to expose it as a ViewModel, while KeyModule, installed in
 * ActivityRetainedComponent, supplies its fully qualified class name.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGWeatherViewModel_HiltModules {
  private AGWeatherViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AGWeatherViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // A literal string, so renaming or moving AGWeatherViewModel requires updating it by hand.
      return "com.norbelia.total.viewmodel.AGWeatherViewModel";
    }
  }
}
