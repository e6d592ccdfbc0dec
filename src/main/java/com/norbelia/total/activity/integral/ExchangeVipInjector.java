package com.norbelia.total.activity.integral;

/**
 * H() must return an implementation, or the cast in injectIfNeeded throws ClassCastException.
 */
public interface ExchangeVipInjector {
  void inject(ExchangeVipActivity activity);
}
