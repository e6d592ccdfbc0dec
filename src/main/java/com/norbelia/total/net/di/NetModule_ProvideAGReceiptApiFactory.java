/*
 * Produces an AGReceiptApi by feeding a Retrofit from the wrapped provider into
 * NetModule.INSTANCE.provideAGReceiptApi and checking the result with Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGReceiptApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGReceiptApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGReceiptApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGReceiptApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGReceiptApiFactory(retrofitProvider);
  }

  /**
   * Callers holding a Retrofit can use this directly; get reaches it only after casting the
   * provider's value.
   */
  public static AGReceiptApi provideAGReceiptApi(Retrofit retrofit) {
    return (AGReceiptApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGReceiptApi(retrofit));
  }

  @Override
  public AGReceiptApi get() {
    return provideAGReceiptApi((Retrofit) retrofitProvider.get());
  }
}
