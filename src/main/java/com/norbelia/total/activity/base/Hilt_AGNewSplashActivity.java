/*
 * Gives AGNewSplashActivity Hilt injection: a listener added in the constructor calls
 * injectIfNeeded once the context is available, which casts the lazily built activity component to
 * AGNewSplashInjector and injects the activity. View models are created through Hilt's factory
 * with the inherited factory as its fallback.
 */
package com.norbelia.total.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AGNewSplashActivity extends AGBaseActivity implements GeneratedComponentManagerHolder {

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  // Creates the component manager lazily, at most once.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Called only from inside the lock in componentManager(), so an override runs once per instance
   * as long as it returns a non-null manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  /**
   * Set before injecting, so later or re-entrant calls skip; if injection throws, the flag stays
   * true and no retry happens.
   */
  private boolean injected = false;

  Hilt_AGNewSplashActivity() {
    registerOnContextAvailableListener();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((AGNewSplashInjector) generatedComponent()).injectSplashActivity(UnsafeCasts.<AGNewSplashActivity>unsafeCast(this));
    }
  }
}
