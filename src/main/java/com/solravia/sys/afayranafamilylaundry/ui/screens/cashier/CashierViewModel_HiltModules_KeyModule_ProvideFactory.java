/*
 * Exposes CashierViewModel_HiltModules.KeyModule.provide() as a Dagger Boolean factory. create()
 * hands out a single shared instance, and get() returns the boxed true from provide().
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier;

import dagger.internal.Factory;

public final class CashierViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CashierViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CashierViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created lazily when InstanceHolder is first loaded through create(). Class
   * initialization guarantees it is built exactly once.
   */
  private static final class InstanceHolder {
    private static final CashierViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CashierViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
