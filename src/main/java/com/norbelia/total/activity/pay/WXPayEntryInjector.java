package com.norbelia.total.activity.pay;

/**
 * generatedComponent() must return an implementation, or the cast in injectIfNeeded throws ClassCastException.
 */
public interface WXPayEntryInjector {
  void injectWxPayEntryActivity(AGWXPayEntryActivity activity);
}
