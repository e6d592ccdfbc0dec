/*
 * Supplies an AGUserApi returned by NetModule.INSTANCE.provideAGUserApi for the Retrofit that
 * retrofitProvider gives, with Preconditions.checkNotNull applied.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGUserApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGUserApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGUserApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGUserApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGUserApiFactory(retrofitProvider);
  }

  public static AGUserApi provideAGUserApi(Retrofit retrofit) {
    return (AGUserApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGUserApi(retrofit));
  }

  @Override
  public AGUserApi get() {
    // Every call asks the provider afresh and caches nothing; a value that is not a Retrofit
    // throws ClassCastException.
    return provideAGUserApi((Retrofit) retrofitProvider.get());
  }
}
