package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dk.b_2;
import dk.c_2;

public final class AGThirtyViewModel_HiltModules {
  private AGThirtyViewModel_HiltModules() {}

  @InstallIn(c_2.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Has no body. It exposes AGThirtyViewModel as a ViewModel in whatever c_2 installs.
     */
    public abstract ViewModel binds(AGThirtyViewModel vm);
  }

  @InstallIn(b_2.class)
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Must equal AGThirtyViewModel's fully qualified name, so keep it in step with renames or
     * package moves.
     */
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGThirtyViewModel";
    }
  }
}
