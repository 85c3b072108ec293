/*
 * Creates CashierViewModel objects for Dagger. get() obtains an AppRepository from the stored
 * provider and hands it to newInstance, which invokes the constructor. create() only stores the
 * provider, so no dependency is resolved before get().
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier;

import com.solravia.sys.afayranafamilylaundry.data.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashierViewModel_Factory implements Factory<CashierViewModel> {
  private final Provider<AppRepository> repositoryProvider;

  public CashierViewModel_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CashierViewModel get() {
    // Every call constructs a new CashierViewModel. Sharing of the repository depends on the scope
    // behind repositoryProvider.
    return newInstance(repositoryProvider.get());
  }

  public static CashierViewModel_Factory create(Provider<AppRepository> repositoryProvider) {
    return new CashierViewModel_Factory(repositoryProvider);
  }

  public static CashierViewModel newInstance(AppRepository repository) {
    return new CashierViewModel(repository);
  }
}
