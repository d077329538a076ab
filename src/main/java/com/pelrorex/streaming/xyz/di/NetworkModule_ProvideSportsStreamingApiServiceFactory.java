/*
 * Turns a Retrofit provider into a SportsStreamingApiService through NetworkModule.INSTANCE. get()
 * resolves Retrofit and hands it to the static provideSportsStreamingApiService, which wiring code
 * can also call directly with a Retrofit it already holds.
 */
package com.pelrorex.streaming.xyz.di;

import com.pelrorex.streaming.xyz.data.remote.SportsStreamingApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSportsStreamingApiServiceFactory implements Factory<SportsStreamingApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSportsStreamingApiServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SportsStreamingApiService get() {
    return provideSportsStreamingApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSportsStreamingApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSportsStreamingApiServiceFactory(retrofitProvider);
  }

  public static SportsStreamingApiService provideSportsStreamingApiService(Retrofit retrofit) {
    // A null result from the module method throws at this point instead of reaching the
    // repositories that receive this service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSportsStreamingApiService(retrofit));
  }
}
