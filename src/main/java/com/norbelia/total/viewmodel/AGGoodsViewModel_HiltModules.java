/*
 * Groups the Hilt modules for AGGoodsViewModel: BindsModule, installed in ViewModelComponent, and
 * KeyModule, installed in ActivityRetainedComponent, which returns the view model's fully
 * qualified class name.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGGoodsViewModel_HiltModules {
  private AGGoodsViewModel_HiltModules() {}

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Has no body. It exposes AGGoodsViewModel as a ViewModel in the ViewModelComponent.
     */
    public abstract ViewModel binds(AGGoodsViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // The name is written out by hand, so it does not follow a rename or move of
      // AGGoodsViewModel.
      return "com.norbelia.total.viewmodel.AGGoodsViewModel";
    }
  }
}
