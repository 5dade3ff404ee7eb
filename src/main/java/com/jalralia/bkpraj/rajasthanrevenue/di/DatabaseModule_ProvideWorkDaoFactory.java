/*
 * Supplies WorkDao to Dagger by asking DatabaseModule.INSTANCE to derive it from an AppDatabase
 * taken from the stored provider, then checking the result for null.
 */
package com.jalralia.bkpraj.rajasthanrevenue.di;

import com.jalralia.bkpraj.rajasthanrevenue.data.local.AppDatabase;
import com.jalralia.bkpraj.rajasthanrevenue.data.local.dao.WorkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideWorkDaoFactory implements Factory<WorkDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvideWorkDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WorkDao get() {
    // The database is read from its provider on every call, so how many AppDatabase instances
    // exist depends on that provider.
    return provideWorkDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideWorkDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideWorkDaoFactory(dbProvider);
  }

  public static WorkDao provideWorkDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWorkDao(db));
  }
}
