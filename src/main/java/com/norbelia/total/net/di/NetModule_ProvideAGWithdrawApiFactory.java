/*
 * Produces an AGWithdrawApi from a Retrofit supplied by the wrapped provider, via
 * NetModule.INSTANCE.provideAGWithdrawApi and Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGWithdrawApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGWithdrawApiFactory implements Provider {
  /**
   * Raw Provider, so nothing checks at compile time that it yields a Retrofit, and a wrong value
   * fails at the cast in get.
   */
  private final Provider retrofitProvider;

  public NetModule_ProvideAGWithdrawApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGWithdrawApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGWithdrawApiFactory(retrofitProvider);
  }

  public static AGWithdrawApi provideAGWithdrawApi(Retrofit retrofit) {
    return (AGWithdrawApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGWithdrawApi(retrofit));
  }

  @Override
  public AGWithdrawApi get() {
    return provideAGWithdrawApi((Retrofit) retrofitProvider.get());
  }
}
