/*
 * A base class that supplies AddConsigneeActivity with injected fields and view models from the
 * activity component. The constructor hooks a context-available listener, and its callback casts
 * the component to AddConsigneeInjector and injects the activity a single time. Both the injection
 * and generatedComponent go through one lazily built ActivityComponentManager.
 */
package com.norbelia.total.activity.receipt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.total.activity.base.AGBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddConsigneeActivity extends AGBaseActivity implements GeneratedComponentManagerHolder {

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The returned factory routes view model creation through the DI graph and delegates to the
    // superclass factory otherwise.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  public final ActivityComponentManager componentManager() {
    // The manager is built lazily, at most once: the volatile field allows a lock-free read, and
    // the check is repeated inside the lock.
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

  private boolean injected = false;

  Hilt_AddConsigneeActivity() {
    registerOnContextAvailableListener();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The guard flag is set first, so only the first callback performs the injection.
      injected = true;
      ((AddConsigneeInjector) generatedComponent()).injectAddConsigneeActivity((AddConsigneeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
