package com.norbelia.total.viewmodel;

import androidx.lifecycle.q0_2;

import dagger.hilt.InstallIn;

import dk.b_2;
import dk.c_2;

public final class AGWeatherViewModel_HiltModules {
  private AGWeatherViewModel_HiltModules() {
  }

  @InstallIn(c_2.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract q0_2 binds(AGWeatherViewModel vm);
  }

  @InstallIn(b_2.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Literal copy of AGWeatherViewModel's fully qualified name; update it by hand if that class
     * moves or is renamed.
     */
    public static String provide() {

      return "com.norbelia.total.viewmodel.AGWeatherViewModel";
    }
  }
}
