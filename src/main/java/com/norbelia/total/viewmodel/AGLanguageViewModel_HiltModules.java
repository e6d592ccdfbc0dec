package com.norbelia.total.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dk.b_2;
import dk.c_2;

public final class AGLanguageViewModel_HiltModules {
  private AGLanguageViewModel_HiltModules() {}

  @InstallIn(c_2.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Has no body. It exposes AGLanguageViewModel as a ViewModel in whatever c_2 installs.
     */
    public abstract ViewModel binds(AGLanguageViewModel vm);
  }

  @InstallIn(b_2.class)
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Must equal AGLanguageViewModel's fully qualified name, so update it whenever that class is
     * renamed or moved.
     */
    public static String provide() {
      return "com.norbelia.total.viewmodel.AGLanguageViewModel";
    }
  }
}
