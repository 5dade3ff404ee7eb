/*
 * Base class for App that owns the application-wide dependency graph and exposes it to the Hilt
 * runtime through GeneratedComponentManagerHolder. generatedComponent() delegates to the manager,
 * so activities and entry points all receive one singleton component per application instance.
 */
package com.jalralia.bkpraj.rajasthanrevenue;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier runs once, on the first generatedComponent() call, with this application as the
   * @ApplicationContext.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
