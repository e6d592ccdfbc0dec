/*
 * Gives the ActivityRetainedComponent the fully qualified name of AGPermissionViewModel as a
 * string key; private constructors leave only the static provide().
 */
package com.norbelia.total.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

public final class AGPermissionViewModel_HiltModules {
  private AGPermissionViewModel_HiltModules() {}

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.norbelia.total.viewmodel.AGPermissionViewModel";
    }
  }
}
