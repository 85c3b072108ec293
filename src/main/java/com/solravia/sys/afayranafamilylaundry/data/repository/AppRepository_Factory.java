/*
 * Builds AppRepository objects for Dagger. The factory keeps a provider of LaundryApiService, and
 * each get() call pulls a service from that provider and passes it to newInstance, which calls the
 * AppRepository constructor.
 */
package com.solravia.sys.afayranafamilylaundry.data.repository;

import com.solravia.sys.afayranafamilylaundry.data.api.LaundryApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<LaundryApiService> apiServiceProvider;

  public AppRepository_Factory(Provider<LaundryApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AppRepository get() {
    // A new repository is built on every call. Whether calls share one service depends on how the
    // LaundryApiService provider is scoped.
    return newInstance(apiServiceProvider.get());
  }

  public static AppRepository_Factory create(Provider<LaundryApiService> apiServiceProvider) {
    return new AppRepository_Factory(apiServiceProvider);
  }

  public static AppRepository newInstance(LaundryApiService apiService) {
    return new AppRepository(apiService);
  }
}
