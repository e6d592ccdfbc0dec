package com.norbelia.total.activity.integral;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.total.activity.base.AGBaseActivity;

import wg.b_2;
import wg.d_2;

public abstract class Hilt_WithDrawActivity extends AGBaseActivity implements b_2 {

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return tg.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Volatile, so the unlocked null check below never sees a half-built manager.
   */
  private volatile ug.a_2 componentManager;
  private final Object componentManagerLock = new Object();

  // Creates the component manager lazily, at most once.
  public final ug.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock, so racing threads still create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object H() {
    return getComponentManager().H();
  }

  protected ug.a_2 createComponentManager() {
    return new ug.a_2(this);
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  private boolean injected = false;

  /**
   * Registered at construction, so injection needs no call from subclass code.
   */
  Hilt_WithDrawActivity() {
    registerOnContextAvailableListener();
  }

  protected void injectIfNeeded() {
    // The flag is set first, so repeat callbacks never inject twice.
    if (!injected) {
      injected = true;
      ((WithDrawInjector) H()).inject((WithDrawActivity) d_2.a(this));
    }
  }
}
