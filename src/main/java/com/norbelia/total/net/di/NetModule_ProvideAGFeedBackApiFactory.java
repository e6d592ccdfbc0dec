/*
 * Produces an AGFeedBackApi by passing a Retrofit from the stored provider to
 * NetModule.INSTANCE.provideAGFeedBackApi and the result to Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGFeedBackApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGFeedBackApiFactory implements Provider {
  /**
   * This is a raw Provider, so the compiler does not check that it supplies a Retrofit; get relies
   * on a cast instead, which fails at runtime on a wrong value.
   */
  private final Provider retrofitProvider;

  public NetModule_ProvideAGFeedBackApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetModule_ProvideAGFeedBackApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGFeedBackApiFactory(retrofitProvider);
  }

  public static AGFeedBackApi provideAGFeedBackApi(Retrofit retrofit) {
    return (AGFeedBackApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGFeedBackApi(retrofit));
  }

  @Override
  public AGFeedBackApi get() {
    return provideAGFeedBackApi((Retrofit) retrofitProvider.get());
  }
}
