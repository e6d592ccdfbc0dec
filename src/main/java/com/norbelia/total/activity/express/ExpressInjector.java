package com.norbelia.total.activity.express;

/** Implemented by the activity component of the DI graph. */
public interface ExpressInjector {
  void injectExpressActivity(ExpressActivity activity);
}
