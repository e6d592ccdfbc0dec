/*
 * Holds the Hilt modules for AGFeedBackViewModel: BindsModule in ViewModelComponent, and KeyModule
 * in ActivityRetainedComponent, whose provide() returns the view model's fully qualified class
 * name as a String.
 */
package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

public final class AGFeedBackViewModel_HiltModules {
  /**
   * Private constructors here and in both nested modules keep other code from instantiating these
   * holders.
   */
  private AGFeedBackViewModel_HiltModules() {}

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Has no body. It exposes AGFeedBackViewModel as a ViewModel in the ViewModelComponent.
     */
    public abstract ViewModel binds(AGFeedBackViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.norbelia.total.viewmodel.AGFeedBackViewModel";
    }
  }
}
