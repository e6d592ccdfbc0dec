package com.norbelia.total.viewmodel;

import androidx.lifecycle.q0_2;

import dagger.hilt.InstallIn;

import dk.b_2;
import dk.c_2;

public final class AGViewModel_HiltModules {
  private AGViewModel_HiltModules() {
  }

  @InstallIn(c_2.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract q0_2 binds(AGViewModel vm);
  }

  @InstallIn(b_2.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Matches AGViewModel's fully qualified class name; keep it in step if that class is renamed
     * or moved.
     */
    public static String provide() {

      return "com.norbelia.total.viewmodel.AGViewModel";
    }
  }
}
