/*
 * Supplies DainikDiaryRepository objects to Dagger by reading a WorkDao from the stored provider
 * and passing it to the repository constructor through newInstance.
 */
package com.jalralia.bkpraj.rajasthanrevenue.data.repository;

import com.jalralia.bkpraj.rajasthanrevenue.data.local.dao.WorkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DainikDiaryRepository_Factory implements Factory<DainikDiaryRepository> {
  private final Provider<WorkDao> daoProvider;

  public DainikDiaryRepository_Factory(Provider<WorkDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public DainikDiaryRepository get() {
    // The DAO is fetched when get() runs, not when the factory is built, and each call builds a
    // new repository.
    return newInstance(daoProvider.get());
  }

  public static DainikDiaryRepository_Factory create(Provider<WorkDao> daoProvider) {
    return new DainikDiaryRepository_Factory(daoProvider);
  }

  public static DainikDiaryRepository newInstance(WorkDao dao) {
    return new DainikDiaryRepository(dao);
  }
}
