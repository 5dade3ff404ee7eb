package com.jalralia.bkpraj.rajasthanrevenue.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.jalralia.bkpraj.rajasthanrevenue.data.local.dao.WorkDao

/**
 * Main Room Database for the app.
 * Contains one table for work details.
 */
@Database(entities = [WorkInfoEntity::class], version = 1, exportSchema = true)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Implemented by AppDatabase_Impl, which returns one lazily built WorkDao per database.
     */
    abstract fun workDataDao(): WorkDao
}
