/*
 * Creates SignInViewModel instances for Dagger: get() reads a FirebaseRepository from the stored
 * provider and passes it to newInstance, which constructs a new view model each time.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn;

import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  public SignInViewModel_Factory(Provider<FirebaseRepository> firebaseRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    // The repository is fetched on each get() call rather than in the constructor, so whether
    // instances share one repository depends on the provider.
    return newInstance(firebaseRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    return new SignInViewModel_Factory(firebaseRepositoryProvider);
  }

  public static SignInViewModel newInstance(FirebaseRepository firebaseRepository) {
    return new SignInViewModel(firebaseRepository);
  }
}
