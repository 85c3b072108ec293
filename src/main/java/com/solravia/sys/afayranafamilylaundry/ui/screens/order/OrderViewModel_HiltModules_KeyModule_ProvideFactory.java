/*
 * Turns OrderViewModel_HiltModules.KeyModule.provide() into a Dagger Boolean factory. create()
 * returns the one shared instance, and get() boxes provide()'s constant true.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.order;

import dagger.internal.Factory;

public final class OrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loading this holder on first create() call builds INSTANCE once, with thread safety coming
   * from JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final OrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
