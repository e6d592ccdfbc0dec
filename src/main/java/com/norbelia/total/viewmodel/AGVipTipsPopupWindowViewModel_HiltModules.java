/*
 * Groups two nested holders for AGVipTipsPopupWindowViewModel: BindsModule, installed in
 * ViewModelComponent, declares binds to expose it as a ViewModel, and KeyModule, installed in
 * ActivityRetainedComponent, returns its fully qualified class name as a String.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGVipTipsPopupWindowViewModel_HiltModules {
  private AGVipTipsPopupWindowViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(
        AGVipTipsPopupWindowViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // Literal text rather than a class lookup, so it has to be edited by hand whenever the view
      // model's name or package changes.
      return "com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel";
    }
  }
}
