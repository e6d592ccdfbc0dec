package com.norbelia.total.activity.goods;

/**
 * generatedComponent() must return an implementation, or the cast in injectIfNeeded throws ClassCastException.
 */
public interface GiftExchangeInjector {
  void injectGiftExchangeActivity(GiftExchangeActivity activity);
}
