/*
 * Provides an AGExpressApi: each get takes a Retrofit from retrofitProvider and hands it to
 * NetModule.INSTANCE.provideAGExpressApi, then passes the result to Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGExpressApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGExpressApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGExpressApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGExpressApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGExpressApiFactory(retrofitProvider);
  }

  public static AGExpressApi provideAGExpressApi(Retrofit retrofit) {
    return (AGExpressApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGExpressApi(retrofit));
  }

  @Override
  public AGExpressApi get() {
    // If retrofitProvider returns anything but a Retrofit, this cast throws ClassCastException
    // before NetModule is reached.
    return provideAGExpressApi((Retrofit) retrofitProvider.get());
  }
}
