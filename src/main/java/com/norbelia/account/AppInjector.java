/*
 * Declares a single method, injectApp, which receives the MyApp application instance to act on.
 */
package com.norbelia.account;

public interface AppInjector {
    void injectApp(MyApp application);
}
