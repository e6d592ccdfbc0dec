package com.norbelia.total.activity.receipt;

/** Implemented by the activity component of the DI graph. */
public interface AddConsigneeInjector {
  void injectAddConsigneeActivity(AddConsigneeActivity activity);
}
