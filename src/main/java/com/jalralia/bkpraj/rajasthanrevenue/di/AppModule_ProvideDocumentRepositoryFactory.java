/*
 * Supplies FirebaseRepository to Dagger by passing a FirebaseService, read from the stored
 * provider, to AppModule.INSTANCE.provideDocumentRepository. get() and the static
 * provideDocumentRepository share one path, so both apply the same null check on the module's
 * result.
 */
package com.jalralia.bkpraj.rajasthanrevenue.di;

import com.jalralia.bkpraj.rajasthanrevenue.data.firebase.FirebaseService;
import com.jalralia.bkpraj.rajasthanrevenue.data.repository.FirebaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDocumentRepositoryFactory implements Factory<FirebaseRepository> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  public AppModule_ProvideDocumentRepositoryFactory(
      Provider<FirebaseService> firebaseServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public FirebaseRepository get() {
    return provideDocumentRepository(firebaseServiceProvider.get());
  }

  public static AppModule_ProvideDocumentRepositoryFactory create(
      Provider<FirebaseService> firebaseServiceProvider) {
    return new AppModule_ProvideDocumentRepositoryFactory(firebaseServiceProvider);
  }

  public static FirebaseRepository provideDocumentRepository(FirebaseService firebaseService) {
    // checkNotNullFromProvides rejects a null return from the module method, so the failure shows
    // up here rather than later in whatever receives the repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDocumentRepository(firebaseService));
  }
}
