/*
 * Declares a single method, injectMainActivity, which receives the MainActivity instance to act
 * on.
 */
package com.norbelia.account;

public interface ActivityInjector {

  void injectMainActivity(MainActivity activity);

}
