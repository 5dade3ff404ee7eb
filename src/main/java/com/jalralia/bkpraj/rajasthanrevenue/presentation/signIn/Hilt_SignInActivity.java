/*
 * Injects SignInActivity, a ComponentActivity, through one activity component manager. That
 * manager is created lazily and shared by componentManager(), generatedComponent() and the
 * lifecycle hooks. The constructor schedules inject() for when a context becomes available;
 * inject() casts the component to the sign-in injector and runs it once. onCreate passes the
 * default creation extras to the saved-state holder when it is invalid, and onDestroy clears that
 * holder.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SignInActivity extends androidx.activity.ComponentActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SignInActivity() {
    super();
    // Injection runs once the base class has a context, before onCreate.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder is the only case that gets new extras; otherwise the holder is left
    // untouched.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder lives in a retained view model, so it must drop this activity's extras.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile field and the second null check under the lock together ensure one manager is
    // built even if threads race, while later calls skip the lock entirely.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Because the flag is set first, a repeated inject() call returns without injecting. The casts
    // assume the component implements SignInActivity_GeneratedInjector and that this is a
    // SignInActivity.
    if (!injected) {
      injected = true;
      ((SignInActivity_GeneratedInjector) generatedComponent()).injectSignInActivity(UnsafeCasts.<SignInActivity>unsafeCast(this));
    }
  }

  /**
   * Hilt view models come from the activity component; any other falls to the default factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
