package com.norbelia.account;

import app.support.CrashHandlerEntryPoint;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the root component: what Hilt's managers and the app's entry points read from it.
 */
public abstract class AccountServiceBase implements GeneratedComponent, SingletonComponent, AppInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, CrashHandlerEntryPoint {
}
