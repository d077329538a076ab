/*
 * Builds UpdateViewModel instances from an UpdateRepository provider. get() requests a repository
 * each time and passes it to newInstance, so whether view models share one repository depends on
 * that provider's scope, not on this factory. create and newInstance are static entry points for
 * existing providers or values.
 */
package com.pelrorex.streaming.xyz.ui.viewmodel;

import com.pelrorex.streaming.xyz.data.repository.UpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  public UpdateViewModel_Factory(Provider<UpdateRepository> updateRepositoryProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
  }

  @Override
  public UpdateViewModel get() {
    return newInstance(updateRepositoryProvider.get());
  }

  public static UpdateViewModel_Factory create(
      Provider<UpdateRepository> updateRepositoryProvider) {
    return new UpdateViewModel_Factory(updateRepositoryProvider);
  }

  public static UpdateViewModel newInstance(UpdateRepository updateRepository) {
    return new UpdateViewModel(updateRepository);
  }
}
