/*
 * Enters LaundryViewModel into Dagger map multibindings keyed lazily by its class. BindsModule
 * maps the injected view model as a ViewModel, and KeyModule puts a true entry under that same
 * class key.
 */
package com.solravia.sys.afayranafamilylaundry.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LaundryViewModel_HiltModules {
  private LaundryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LaundryViewModel.class)
    public abstract ViewModel binds(LaundryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LaundryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
