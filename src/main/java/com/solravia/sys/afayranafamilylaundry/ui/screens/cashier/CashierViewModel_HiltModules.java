/*
 * Registers CashierViewModel in Dagger map multibindings under a lazy class key. BindsModule
 * contributes the view model instance as a ViewModel, and KeyModule contributes true under the
 * identical key.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CashierViewModel_HiltModules {
  private CashierViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CashierViewModel.class)
    public abstract ViewModel binds(CashierViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The map entry's value is the constant true for this key, regardless of any other state.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CashierViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
