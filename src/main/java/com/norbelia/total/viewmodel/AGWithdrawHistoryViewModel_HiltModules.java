package com.norbelia.total.viewmodel;

import androidx.lifecycle.q0_2;

import dagger.hilt.InstallIn;

import dk.b_2;
import dk.c_2;

public final class AGWithdrawHistoryViewModel_HiltModules {
  private AGWithdrawHistoryViewModel_HiltModules() {
  }

  @InstallIn(c_2.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract q0_2 binds(
        AGWithdrawHistoryViewModel vm);
  }

  @InstallIn(b_2.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Spells out AGWithdrawHistoryViewModel's fully qualified name as a literal; renaming or
     * moving that class needs this string changed too.
     */
    public static String provide() {

      return "com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel";
    }
  }
}
