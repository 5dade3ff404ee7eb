/*
 * Declares the method that injects a LauncherActivity's dependencies into it.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher;

public interface LauncherActivity_GeneratedInjector {
  void injectLauncherActivity(LauncherActivity launcherActivity);
}
