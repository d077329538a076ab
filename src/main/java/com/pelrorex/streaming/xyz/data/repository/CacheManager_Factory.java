/*
 * Supplies CacheManager instances, which need no dependencies; create always returns one shared
 * factory from a lazily loaded holder class, while each get() call constructs a new CacheManager.
 */
package com.pelrorex.streaming.xyz.data.repository;

import dagger.internal.Factory;

public final class CacheManager_Factory implements Factory<CacheManager> {
  @Override
  public CacheManager get() {
    return newInstance();
  }

  public static CacheManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheManager newInstance() {
    return new CacheManager();
  }

  private static final class InstanceHolder {
    private static final CacheManager_Factory INSTANCE = new CacheManager_Factory();
  }
}
