/*
 * Hands out an AGLogApi: get fetches a Retrofit from retrofitProvider and passes it to
 * NetModule.INSTANCE.provideAGLogApi, whose result is run through Preconditions.checkNotNull.
 */
package com.norbelia.total.net.di;

import com.norbelia.total.interfacee.net.AGLogApi;

import mk.Preconditions;

import ol.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAGLogApiFactory implements Provider {
  private final Provider retrofitProvider;

  public NetModule_ProvideAGLogApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Equivalent to the constructor; lets callers build the factory from any Provider, with the same
   * lack of checks.
   */
  public static NetModule_ProvideAGLogApiFactory create(Provider retrofitProvider) {
    return new NetModule_ProvideAGLogApiFactory(retrofitProvider);
  }

  public static AGLogApi provideAGLogApi(Retrofit retrofit) {
    return (AGLogApi) Preconditions.checkNotNull(NetModule.INSTANCE.provideAGLogApi(retrofit));
  }

  @Override
  public AGLogApi get() {
    return provideAGLogApi((Retrofit) retrofitProvider.get());
  }
}
