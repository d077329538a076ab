/*
 * Builds BlogViewModel instances by taking a BlogRepository from its provider on every get() call
 * and passing it to newInstance. create wraps an existing provider in a new factory, and
 * newInstance lets callers that already hold a repository construct the view model directly.
 */
package com.pelrorex.streaming.xyz.ui.viewmodel;

import com.pelrorex.streaming.xyz.data.repository.BlogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlogViewModel_Factory implements Factory<BlogViewModel> {
  private final Provider<BlogRepository> blogRepositoryProvider;

  public BlogViewModel_Factory(Provider<BlogRepository> blogRepositoryProvider) {
    this.blogRepositoryProvider = blogRepositoryProvider;
  }

  @Override
  public BlogViewModel get() {
    return newInstance(blogRepositoryProvider.get());
  }

  public static BlogViewModel_Factory create(Provider<BlogRepository> blogRepositoryProvider) {
    return new BlogViewModel_Factory(blogRepositoryProvider);
  }

  public static BlogViewModel newInstance(BlogRepository blogRepository) {
    return new BlogViewModel(blogRepository);
  }
}
