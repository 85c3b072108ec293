/*
 * Creates LaundryViewModel objects for Dagger. get() pulls an AppRepository from the stored
 * provider and hands it to newInstance, which calls the constructor. create() just wraps a
 * provider and resolves nothing until get() runs.
 */
package com.solravia.sys.afayranafamilylaundry.ui;

import com.solravia.sys.afayranafamilylaundry.data.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaundryViewModel_Factory implements Factory<LaundryViewModel> {
  private final Provider<AppRepository> repositoryProvider;

  public LaundryViewModel_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LaundryViewModel get() {
    // Each call yields a fresh view model. The repository it gets is whatever the repository
    // provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static LaundryViewModel_Factory create(Provider<AppRepository> repositoryProvider) {
    return new LaundryViewModel_Factory(repositoryProvider);
  }

  public static LaundryViewModel newInstance(AppRepository repository) {
    return new LaundryViewModel(repository);
  }
}
