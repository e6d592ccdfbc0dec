/*
 * Supplies an AGDomainApi from a Retrofit taken out of the wrapped provider, via
 * NetModule.INSTANCE.provideAGDomainApi and a Preconditions.checkNotNull step.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGDomainApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGDomainApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGDomainApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Same as calling the constructor; the provider is kept as given.
   */
  public static NetModule_ProvideAGDomainApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGDomainApiFactory(retrofitProvider);
  }

  public static AGDomainApi provideAGDomainApi(Retrofit retrofit) {
    return (AGDomainApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGDomainApi(retrofit));
  }

  @Override
  public AGDomainApi get() {
    // No instance is held here, so repeated calls repeat the Retrofit lookup and the NetModule
    // call.
    return provideAGDomainApi((Retrofit) retrofitProvider.get());
  }
}
