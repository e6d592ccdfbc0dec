/*
 * Yields an AGCurrencyApi: get obtains a Retrofit from retrofitProvider, and the static
 * provideAGCurrencyApi turns it into the API through NetModule.INSTANCE and
 * Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGCurrencyApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGCurrencyApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGCurrencyApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGCurrencyApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGCurrencyApiFactory(retrofitProvider);
  }

  /**
   * Static, so code that already holds a Retrofit can build the API without a provider; get
   * delegates here.
   */
  public static AGCurrencyApi provideAGCurrencyApi(Retrofit retrofit) {
    return (AGCurrencyApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGCurrencyApi(retrofit));
  }

  @Override
  public AGCurrencyApi get() {
    return provideAGCurrencyApi((Retrofit) retrofitProvider.get());
  }
}
