/*
 * Supplies an AGBottomApi: get pulls a Retrofit from retrofitProvider and forwards it to
 * NetModule.INSTANCE.provideAGBottomApi, and the result is checked by Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGBottomApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGBottomApiFactory implements Provider {
  /**
   * Held as a raw Provider, so the Retrofit type is only enforced at runtime, by the cast in get.
   */
  private final Provider retrofitProvider;

  public NetModule_ProvideAGBottomApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGBottomApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGBottomApiFactory(retrofitProvider);
  }

  public static AGBottomApi provideAGBottomApi(Retrofit retrofit) {
    return (AGBottomApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGBottomApi(retrofit));
  }

  @Override
  public AGBottomApi get() {
    return provideAGBottomApi((Retrofit) retrofitProvider.get());
  }
}
