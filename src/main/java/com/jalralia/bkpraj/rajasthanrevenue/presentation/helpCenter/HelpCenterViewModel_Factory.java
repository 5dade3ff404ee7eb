/*
 * Supplies HelpCenterViewModel to Dagger. get() reads a FirebaseRepository from the stored
 * provider and passes it to newInstance, which calls the constructor, so each call yields a new
 * view model.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.helpCenter;

import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpCenterViewModel_Factory implements Factory<HelpCenterViewModel> {
  private final Provider<FirebaseRepository> repositoryProvider;

  public HelpCenterViewModel_Factory(Provider<FirebaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HelpCenterViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the provider, and nothing is read from it until get() runs.
   */
  public static HelpCenterViewModel_Factory create(
      Provider<FirebaseRepository> repositoryProvider) {
    return new HelpCenterViewModel_Factory(repositoryProvider);
  }

  public static HelpCenterViewModel newInstance(FirebaseRepository repository) {
    return new HelpCenterViewModel(repository);
  }
}
