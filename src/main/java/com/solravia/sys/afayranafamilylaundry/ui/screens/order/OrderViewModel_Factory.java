/*
 * Creates OrderViewModel objects for Dagger. get() pulls an AppRepository from the held provider
 * and passes it to newInstance, which calls the constructor. create() only wraps the provider.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.order;

import com.solravia.sys.afayranafamilylaundry.data.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<AppRepository> repositoryProvider;

  public OrderViewModel_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderViewModel get() {
    // A new OrderViewModel results from each call. The repository is resolved anew from the
    // provider every time.
    return newInstance(repositoryProvider.get());
  }

  public static OrderViewModel_Factory create(Provider<AppRepository> repositoryProvider) {
    return new OrderViewModel_Factory(repositoryProvider);
  }

  public static OrderViewModel newInstance(AppRepository repository) {
    return new OrderViewModel(repository);
  }
}
