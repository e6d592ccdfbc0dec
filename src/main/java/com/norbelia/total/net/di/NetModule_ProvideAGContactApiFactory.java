/*
 * Produces an AGContactApi by routing a Retrofit from the wrapped provider through
 * NetModule.INSTANCE.provideAGContactApi and then Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGContactApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGContactApiFactory implements Provider {
  private final Provider retrofitProvider;

  /**
   * The provider is stored unchecked, so a null one only fails, with a NullPointerException, when
   * get first calls it.
   */
  public NetModule_ProvideAGContactApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGContactApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGContactApiFactory(retrofitProvider);
  }

  public static AGContactApi provideAGContactApi(Retrofit retrofit) {
    return (AGContactApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGContactApi(retrofit));
  }

  @Override
  public AGContactApi get() {
    return provideAGContactApi((Retrofit) retrofitProvider.get());
  }
}
