/*
 * Delivers an AGGoodsApi: get reads a Retrofit from the wrapped provider and returns what
 * NetModule.INSTANCE.provideAGGoodsApi gives for it, after Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGGoodsApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGGoodsApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGGoodsApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGGoodsApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGGoodsApiFactory(retrofitProvider);
  }

  public static AGGoodsApi provideAGGoodsApi(Retrofit retrofit) {
    return (AGGoodsApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGGoodsApi(retrofit));
  }

  @Override
  public AGGoodsApi get() {
    // Both the provider lookup and the NetModule call run on every get; no result is stored.
    return provideAGGoodsApi((Retrofit) retrofitProvider.get());
  }
}
