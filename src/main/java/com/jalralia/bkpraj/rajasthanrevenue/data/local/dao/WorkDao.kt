/*
 * Declares the Room queries on the work_info table. It can save a work, fetch one by id, list all
 * works in ascending id order, and find works whose createdAt falls in a range. It can delete one
 * work by id or by entity, or delete every work. Room generates the implementation, and every
 * method is suspend, so callers must call them from a coroutine.
 */
package com.jalralia.bkpraj.rajasthanrevenue.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity

@Dao
interface WorkDao {
    /**
     * REPLACE makes saving a work that clashes with an existing row overwrite that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveWork(work: WorkInfoEntity)

    @Query("SELECT * FROM work_info WHERE id = :id")
    suspend fun getWorkById(id: Int): WorkInfoEntity?

    @Query("SELECT * FROM work_info ORDER BY id ASC")
    suspend fun getAllWorks(): List<WorkInfoEntity>?

    @Query("DELETE FROM work_info WHERE id = :id")
    suspend fun deleteWorkById(id: Int)

    @Query("DELETE FROM work_info")
    suspend fun deleteAllWorks() // Function to delete all entries

    @Delete
    suspend fun deleteWork(work: WorkInfoEntity)

    /**
     * BETWEEN includes both ends, so works created exactly at start or end are returned.
     */
    @Query("SELECT * FROM work_info WHERE createdAt BETWEEN :start AND :end ORDER BY createdAt ASC")
    suspend fun getWorksBetweenDates(start: Long, end: Long): List<WorkInfoEntity>
}
