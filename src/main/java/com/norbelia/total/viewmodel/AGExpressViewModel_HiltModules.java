package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dk.b_2;
import dk.c_2;

public final class AGExpressViewModel_HiltModules {
  private AGExpressViewModel_HiltModules() {}

  @InstallIn(c_2.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Has no body. It exposes AGExpressViewModel as a ViewModel in whatever c_2 installs.
     */
    public abstract ViewModel binds(AGExpressViewModel vm);
  }

  @InstallIn(b_2.class)
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Must equal AGExpressViewModel's fully qualified name, so keep it in step with renames or
     * package moves.
     */
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGExpressViewModel";
    }
  }
}
