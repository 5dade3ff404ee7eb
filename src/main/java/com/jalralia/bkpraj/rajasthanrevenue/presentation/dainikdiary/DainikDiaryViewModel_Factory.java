/*
 * Supplies DainikDiaryViewModel to Dagger from two providers, a DainikDiaryRepository and an
 * Android Context. get() reads both providers on every call and hands the values to newInstance,
 * which invokes the view model constructor, while create only wraps the providers without reading
 * them.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dainikdiary;

import android.content.Context;

import com.jalralia.bkpraj.rajasthanrevenue.data.repository.DainikDiaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DainikDiaryViewModel_Factory implements Factory<DainikDiaryViewModel> {
  private final Provider<DainikDiaryRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public DainikDiaryViewModel_Factory(Provider<DainikDiaryRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DainikDiaryViewModel get() {
    // The repository is read first and the context second, matching the constructor's parameter
    // order.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static DainikDiaryViewModel_Factory create(
      Provider<DainikDiaryRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new DainikDiaryViewModel_Factory(repositoryProvider, contextProvider);
  }

  public static DainikDiaryViewModel newInstance(DainikDiaryRepository repository,
      Context context) {
    return new DainikDiaryViewModel(repository, context);
  }
}
