/*
 * Supplies an AGFileApi on request, combining a Retrofit from retrofitProvider with
 * NetModule.INSTANCE.provideAGFileApi and a Preconditions.checkNotNull check.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGFileApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGFileApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGFileApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGFileApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGFileApiFactory(retrofitProvider);
  }

  /**
   * Works without any factory instance; get is just this call applied to the provider's Retrofit.
   */
  public static AGFileApi provideAGFileApi(Retrofit retrofit) {
    return (AGFileApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGFileApi(retrofit));
  }

  @Override
  public AGFileApi get() {
    return provideAGFileApi((Retrofit) retrofitProvider.get());
  }
}
