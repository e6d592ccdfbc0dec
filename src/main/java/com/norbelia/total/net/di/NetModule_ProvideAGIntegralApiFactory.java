/*
 * Provides an AGIntegralApi from a Retrofit that retrofitProvider supplies, going through
 * NetModule.INSTANCE.provideAGIntegralApi and Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGIntegralApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGIntegralApiFactory implements Provider {
  private final Provider retrofitProvider;

  /**
   * Null is not rejected here; it surfaces as a NullPointerException on the first get.
   */
  public NetModule_ProvideAGIntegralApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGIntegralApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGIntegralApiFactory(retrofitProvider);
  }

  public static AGIntegralApi provideAGIntegralApi(Retrofit retrofit) {
    return (AGIntegralApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGIntegralApi(retrofit));
  }

  @Override
  public AGIntegralApi get() {
    // A value from the provider that is not a Retrofit fails at this cast.
    return provideAGIntegralApi((Retrofit) retrofitProvider.get());
  }
}
