package com.norbelia.total.activity.goods;

/**
 * H() must return an implementation, or the cast in injectIfNeeded throws ClassCastException.
 */
public interface NewGiftSuggestInjector {
  void inject(NewGiftSuggestActivity activity);
}
