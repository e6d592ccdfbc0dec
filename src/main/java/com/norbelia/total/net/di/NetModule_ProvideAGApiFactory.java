/*
 * Builds an AGApi on demand: get fetches a Retrofit from the stored provider and passes it to
 * NetModule.INSTANCE.provideAGApi, whose result goes through Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGApiFactory(retrofitProvider);
  }

  public static AGApi provideAGApi(Retrofit retrofit) {
    return (AGApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGApi(retrofit));
  }

  @Override
  public AGApi get() {
    // Nothing is cached, so each call repeats both the provider lookup and the NetModule call.
    return provideAGApi((Retrofit) retrofitProvider.get());
  }
}
