/*
 * Supplies the singleton graph with the Room database and the work DAO taken from it.
 * provideDatabase is scoped, so one database object serves the graph, while provideWorkDao is
 * unscoped and calls workDataDao() on that same database at every request.
 */
package com.jalralia.bkpraj.rajasthanrevenue.di

import android.content.Context
import androidx.room.Room
import com.jalralia.bkpraj.rajasthanrevenue.data.local.AppDatabase
import com.jalralia.bkpraj.rajasthanrevenue.data.local.dao.WorkDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * One database file for the app, kept across starts.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "rajasthan_revenue.db").build()

    @Provides
    fun provideWorkDao(db: AppDatabase): WorkDao = db.workDataDao()
}
