/*
 * Supplies an AGWechatApi: get takes a Retrofit from retrofitProvider and returns
 * NetModule.INSTANCE.provideAGWechatApi for it after Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGWechatApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGWechatApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGWechatApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGWechatApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGWechatApiFactory(retrofitProvider);
  }

  /**
   * Needs no provider; get is this method applied to the provider's Retrofit.
   */
  public static AGWechatApi provideAGWechatApi(Retrofit retrofit) {
    return (AGWechatApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGWechatApi(retrofit));
  }

  @Override
  public AGWechatApi get() {
    // The lookup and the NetModule call repeat on every call.
    return provideAGWechatApi((Retrofit) retrofitProvider.get());
  }
}
