package com.norbelia.total.activity.order;

/** Implemented by the activity component of the DI graph. */
public interface OrderDetailInjector {
  void injectOrderDetailActivity(OrderDetailActivity activity);
}
