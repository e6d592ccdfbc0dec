/*
 * Provides an AGWeatherApi by taking a Retrofit from the stored provider and passing it to
 * NetModule.INSTANCE.provideAGWeatherApi, then through Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGWeatherApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGWeatherApiFactory implements Provider {
  private final Provider retrofitProvider;

  /**
   * Accepts any Provider, including null, without checking; problems appear only when get runs and
   * calls it.
   */
  public NetModule_ProvideAGWeatherApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGWeatherApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGWeatherApiFactory(retrofitProvider);
  }

  public static AGWeatherApi provideAGWeatherApi(Retrofit retrofit) {
    return (AGWeatherApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGWeatherApi(retrofit));
  }

  @Override
  public AGWeatherApi get() {
    return provideAGWeatherApi((Retrofit) retrofitProvider.get());
  }
}
