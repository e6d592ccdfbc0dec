/*
 * KeyModule, installed in the activity-retained component, returns SharedAccountListViewModel's
 * fully qualified class name as a String. Neither class can be instantiated.
 */
package com.norbelia.account.vm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

public final class SharedAccountListViewModel_HiltModules {
  private SharedAccountListViewModel_HiltModules() {}

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.norbelia.account.vm.SharedAccountListViewModel";
    }
  }
}
