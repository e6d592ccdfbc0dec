package com.norbelia.total.activity.receipt;

/** Implemented by the activity component of the DI graph. */
public interface ReceiptListInjector {
  void injectReceiptListActivity(ReceiptListActivity activity);
}
