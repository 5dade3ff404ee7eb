/*
 * Exposes KeyModule.provide as a Boolean factory that always yields true, shared as one instance.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary;

import dagger.internal.Factory;

public final class DainikDiaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DainikDiaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DainikDiaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is initialized on first use of create(), by JVM class-loading rules.
   */
  private static final class InstanceHolder {
    private static final DainikDiaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DainikDiaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
