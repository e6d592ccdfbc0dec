package com.norbelia.total.activity.integral;

/**
 * generatedComponent() must return an implementation, or the cast in injectIfNeeded throws ClassCastException.
 */
public interface WithDrawInjector {
  void injectWithdrawActivity(WithDrawActivity activity);
}
