/*
 * Adds SignInViewModel to two Dagger maps keyed by its class: BindsModule binds the view model as
 * a ViewModel entry, and KeyModule adds a boolean entry under the same key.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignInViewModel.class)
    public abstract ViewModel binds(SignInViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignInViewModel.class)
    public static boolean provide() {
      // The value is always true, so each entry carries no information beyond its key.
      return true;
    }
  }
}
