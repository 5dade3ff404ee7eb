/*
 * Wraps WorkDao, which is injected through the constructor. Each method passes its arguments to
 * the matching DAO call and returns its result unchanged, except that a null list of all works
 * becomes an empty list.
 */
package com.jalralia.bkpraj.rajasthanrevenue.data.repository

import com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity
import com.jalralia.bkpraj.rajasthanrevenue.data.local.dao.WorkDao
import javax.inject.Inject

class DainikDiaryRepository @Inject constructor(
    private val dao: WorkDao
) {
    suspend fun getWorkById(id: Int): WorkInfoEntity? {
        return dao.getWorkById(id)
    }

    suspend fun getAllWorks(): List<WorkInfoEntity> {
        return dao.getAllWorks() ?: emptyList()
    }

    suspend fun saveWork(work: WorkInfoEntity) {
        dao.saveWork(work)
    }

    suspend fun deleteWorkById(id: Int) {
        dao.deleteWorkById(id)
    }

    suspend fun deleteAllWorks() {
        dao.deleteAllWorks()
    }

    /**
     * Both bounds are inclusive, and the works come sorted by createdAt ascending, as the DAO
     * query defines.
     */
    suspend fun getWorkByDates(start: Long, end: Long): List<WorkInfoEntity> {
        return dao.getWorksBetweenDates(start, end)
    }
}
