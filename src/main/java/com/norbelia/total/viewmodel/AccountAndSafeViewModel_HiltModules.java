package com.norbelia.total.viewmodel;

import androidx.lifecycle.q0_2;

import dagger.hilt.InstallIn;

import dk.b_2;
import dk.c_2;

public final class AccountAndSafeViewModel_HiltModules {
  private AccountAndSafeViewModel_HiltModules() {
  }

  @InstallIn(c_2.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract q0_2 binds(AccountAndSafeViewModel vm);
  }

  @InstallIn(b_2.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Literal fully qualified name of AccountAndSafeViewModel; renaming or moving that class
     * leaves this value out of date.
     */
    public static String provide() {

      return "com.norbelia.total.viewmodel.AccountAndSafeViewModel";
    }
  }
}
