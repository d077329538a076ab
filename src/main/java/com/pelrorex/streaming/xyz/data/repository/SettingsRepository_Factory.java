/*
 * Builds SettingsRepository instances from an Android Context provider and an API service
 * provider. get() resolves both providers on each call and forwards them to newInstance, which
 * calls the constructor with the context first. No CacheManager is involved here.
 */
package com.pelrorex.streaming.xyz.data.repository;

import android.content.Context;

import com.pelrorex.streaming.xyz.data.remote.SportsStreamingApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SportsStreamingApiService> apiServiceProvider;

  public SettingsRepository_Factory(Provider<Context> contextProvider,
      Provider<SportsStreamingApiService> apiServiceProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SettingsRepository get() {
    // Both providers are queried on every call, so this factory itself never holds a
    // SettingsRepository between calls.
    return newInstance(contextProvider.get(), apiServiceProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<Context> contextProvider,
      Provider<SportsStreamingApiService> apiServiceProvider) {
    return new SettingsRepository_Factory(contextProvider, apiServiceProvider);
  }

  public static SettingsRepository newInstance(Context context, SportsStreamingApiService apiService) {
    return new SettingsRepository(context, apiService);
  }
}
