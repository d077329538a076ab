/*
 * Builds MatchRepository instances from a SportsStreamingApiService provider and a CacheManager
 * provider. Every get() asks both providers again and passes the results to newInstance in
 * constructor order, API service first. create wraps existing providers in a new factory, and
 * newInstance lets callers that already hold both values skip the providers.
 */
package com.pelrorex.streaming.xyz.data.repository;

import com.pelrorex.streaming.xyz.data.remote.SportsStreamingApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchRepository_Factory implements Factory<MatchRepository> {
  private final Provider<SportsStreamingApiService> apiServiceProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MatchRepository_Factory(Provider<SportsStreamingApiService> apiServiceProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MatchRepository get() {
    // This factory keeps nothing between calls, so any sharing of the cache comes only from the
    // scope of cacheManagerProvider.
    return newInstance(apiServiceProvider.get(), cacheManagerProvider.get());
  }

  public static MatchRepository_Factory create(
      Provider<SportsStreamingApiService> apiServiceProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MatchRepository_Factory(apiServiceProvider, cacheManagerProvider);
  }

  public static MatchRepository newInstance(SportsStreamingApiService apiService,
      CacheManager cacheManager) {
    return new MatchRepository(apiService, cacheManager);
  }
}
