package com.norbelia.total.activity.integral;

/**
 * generatedComponent() must return an implementation, or the cast in injectIfNeeded throws ClassCastException.
 */
public interface ExchangeVipInjector {
  void injectExchangeVipActivity(ExchangeVipActivity activity);
}
