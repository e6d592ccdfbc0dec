/*
 * Delivers an AccountAndSafeApi: get asks retrofitProvider for a Retrofit and hands it to
 * NetModule.INSTANCE.provideAccountAndSafeApi, passing the result through
 * Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AccountAndSafeApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAccountAndSafeApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAccountAndSafeApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Same effect as the constructor; the provider is stored as given, even if null.
   */
  public static NetModule_ProvideAccountAndSafeApiFactory create(
      Provider retrofitProvider) {
    return new NetModule_ProvideAccountAndSafeApiFactory(retrofitProvider);
  }

  public static AccountAndSafeApi provideAccountAndSafeApi(Retrofit retrofit) {
    return (AccountAndSafeApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAccountAndSafeApi(retrofit));
  }

  @Override
  public AccountAndSafeApi get() {
    // Nothing is cached between calls; each one asks the provider again.
    return provideAccountAndSafeApi((Retrofit) retrofitProvider.get());
  }
}
