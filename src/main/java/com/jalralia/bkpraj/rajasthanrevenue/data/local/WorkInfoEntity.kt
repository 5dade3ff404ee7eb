package com.jalralia.bkpraj.rajasthanrevenue.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity representing a row in the work_info table.
 */
@Entity(tableName = "work_info")
data class WorkInfoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val workedForLocation: String?,
    val workLocation: String?,
    val workType: String?,
    val workDetails: String?,
    val otherSerialNo: String?,
    val otherDetails: String?,
    val createdAt: Long?,
    val lastUpdateAt: Long?
)
