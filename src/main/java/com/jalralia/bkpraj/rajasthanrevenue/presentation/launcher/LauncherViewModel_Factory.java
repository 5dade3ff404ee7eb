/*
 * Supplies LauncherViewModel to Dagger by reading a FirebaseRepository from the stored provider
 * and passing it to the constructor through newInstance.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.launcher;

import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherViewModel_Factory implements Factory<LauncherViewModel> {
  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  public LauncherViewModel_Factory(Provider<FirebaseRepository> firebaseRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  @Override
  public LauncherViewModel get() {
    // The repository is fetched on every call, and each call returns a new view model.
    return newInstance(firebaseRepositoryProvider.get());
  }

  public static LauncherViewModel_Factory create(
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    return new LauncherViewModel_Factory(firebaseRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly when they already hold a repository.
   */
  public static LauncherViewModel newInstance(FirebaseRepository firebaseRepository) {
    return new LauncherViewModel(firebaseRepository);
  }
}
