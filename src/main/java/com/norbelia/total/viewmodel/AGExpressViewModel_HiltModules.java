/*
 * Contains the two Hilt modules for AGExpressViewModel, BindsModule in ViewModelComponent and
 * KeyModule in ActivityRetainedComponent. KeyModule.provide() returns the view model's fully
 * qualified class name.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGExpressViewModel_HiltModules {
  private AGExpressViewModel_HiltModules() {}

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Has no body. It exposes AGExpressViewModel as a ViewModel in the ViewModelComponent.
     */
    public abstract ViewModel binds(AGExpressViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // The name is kept as a literal, so it stays the same if AGExpressViewModel is renamed or
      // moved.
      return "com.norbelia.total.viewmodel.AGExpressViewModel";
    }
  }
}
