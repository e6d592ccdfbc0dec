package com.norbelia.total.viewmodel;

import androidx.lifecycle.q0_2;

import dagger.hilt.InstallIn;

import dk.b_2;
import dk.c_2;

public final class AGWithdrawViewModel_HiltModules {
  private AGWithdrawViewModel_HiltModules() {
  }

  @InstallIn(c_2.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract q0_2 binds(AGWithdrawViewModel vm);
  }

  @InstallIn(b_2.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Fully qualified name of AGWithdrawViewModel as a plain string; keep it equal to the class's
     * real name.
     */
    public static String provide() {

      return "com.norbelia.total.viewmodel.AGWithdrawViewModel";
    }
  }
}
