/*
 * Gives the ActivityRetainedComponent the fully qualified name of AGNewGiftSuggestViewModel as a
 * string key; private constructors leave only the static provide().
 */
package com.norbelia.total.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

public final class AGNewGiftSuggestViewModel_HiltModules {
  private AGNewGiftSuggestViewModel_HiltModules() {}

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.norbelia.total.viewmodel.AGNewGiftSuggestViewModel";
    }
  }
}
