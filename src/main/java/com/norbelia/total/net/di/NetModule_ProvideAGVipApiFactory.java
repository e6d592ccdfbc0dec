/*
 * Yields an AGVipApi: a Retrofit from retrofitProvider goes into
 * NetModule.INSTANCE.provideAGVipApi, and Preconditions.checkNotNull wraps the returned API.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGVipApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGVipApiFactory implements Provider {
  /**
   * The only state, final and set once by the constructor; it is a raw Provider, so its output is
   * cast in get.
   */
  private final Provider retrofitProvider;

  public NetModule_ProvideAGVipApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGVipApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGVipApiFactory(retrofitProvider);
  }

  public static AGVipApi provideAGVipApi(Retrofit retrofit) {
    return (AGVipApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGVipApi(retrofit));
  }

  @Override
  public AGVipApi get() {
    return provideAGVipApi((Retrofit) retrofitProvider.get());
  }
}
