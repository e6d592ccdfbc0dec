package com.norbelia.total.activity.order;

/** Implemented by the activity component of the DI graph. */
public interface AGOrderListInjector {
  void injectOrderListActivity(AGOrderListActivity activity);
}
