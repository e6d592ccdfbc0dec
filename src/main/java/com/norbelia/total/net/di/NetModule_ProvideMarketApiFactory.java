/*
 * Provides a MarketApi by passing a Retrofit from retrofitProvider to
 * NetModule.INSTANCE.provideMarketApi and the result to Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.MarketApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideMarketApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideMarketApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideMarketApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideMarketApiFactory(retrofitProvider);
  }

  public static MarketApi provideMarketApi(Retrofit retrofit) {
    return (MarketApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideMarketApi(retrofit));
  }

  @Override
  public MarketApi get() {
    // Each call repeats the provider lookup, and a value that is not a Retrofit throws
    // ClassCastException here.
    return provideMarketApi((Retrofit) retrofitProvider.get());
  }
}
