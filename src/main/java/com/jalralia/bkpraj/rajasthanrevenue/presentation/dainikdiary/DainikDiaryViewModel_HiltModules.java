/*
 * Registers DainikDiaryViewModel under one class key in two Dagger maps, one of ViewModel and one
 * of booleans.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DainikDiaryViewModel_HiltModules {
  private DainikDiaryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the injected view model, typed as the ViewModel base.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DainikDiaryViewModel.class)
    public abstract ViewModel binds(DainikDiaryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean entry only records that the key exists, and its value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DainikDiaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
