/*
 * Implements the WorkDao operations on the work_info table through Room's connection-based API.
 * Writes run through performSuspending as non-read-only transactions, and reads run as read-only
 * calls without a transaction. Both helpers prepare a statement, bind Long arguments from index 1,
 * and close the statement in finally even if binding or stepping throws. Reads map each row back
 * into a WorkInfoEntity by looking columns up by name.
 */
package com.jalralia.bkpraj.rajasthanrevenue.`data`.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.jalralia.bkpraj.rajasthanrevenue.`data`.local.WorkInfoEntity
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class WorkDao_Impl(
  __db: RoomDatabase,
) : WorkDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfWorkInfoEntity: EntityInsertAdapter<WorkInfoEntity>

  private val __deleteAdapterOfWorkInfoEntity: EntityDeleteOrUpdateAdapter<WorkInfoEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE means saving an entity whose id already exists overwrites that row, which
    // is how an edited entry is stored.
    this.__insertAdapterOfWorkInfoEntity = object : EntityInsertAdapter<WorkInfoEntity>() {
      // An id of 0 becomes NULL, so SQLite assigns the next AUTOINCREMENT id.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `work_info` (`id`,`workedForLocation`,`workLocation`,`workType`,`workDetails`,`otherSerialNo`,`otherDetails`,`createdAt`,`lastUpdateAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Placeholders follow the column list: 1 is id, 2 to 7 are the six text fields in list
      // order, 8 is createdAt and 9 is lastUpdateAt.
      protected override fun bind(statement: SQLiteStatement, entity: WorkInfoEntity) {
        statement.bindLong(1, entity.id.toLong())
        // _index + 2 skips the id slot: workedForLocation at list index 0 binds to 2 and
        // otherDetails at index 5 binds to 7; null text binds SQL NULL.
        listOf(entity.workedForLocation, entity.workLocation, entity.workType, entity.workDetails,
            entity.otherSerialNo, entity.otherDetails).forEachIndexed { _index, _text ->
          if (_text == null) statement.bindNull(_index + 2) else statement.bindText(_index + 2, _text)
        }
        val _tmpCreatedAt: Long? = entity.createdAt
        if (_tmpCreatedAt == null) statement.bindNull(8) else statement.bindLong(8, _tmpCreatedAt)
        val _tmpLastUpdateAt: Long? = entity.lastUpdateAt
        if (_tmpLastUpdateAt == null) statement.bindNull(9) else statement.bindLong(9, _tmpLastUpdateAt)
      }
    }
    // Only the id is bound, so any entity carrying a matching id removes the row, and an unknown
    // id deletes nothing.
    this.__deleteAdapterOfWorkInfoEntity = object : EntityDeleteOrUpdateAdapter<WorkInfoEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `work_info` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: WorkInfoEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  public override suspend fun saveWork(work: WorkInfoEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfWorkInfoEntity.insert(_connection, work)
  }

  public override suspend fun deleteWork(work: WorkInfoEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfWorkInfoEntity.handle(_connection, work)
  }

  /**
   * firstOrNull yields null when no row has this id.
   */
  public override suspend fun getWorkById(id: Int): WorkInfoEntity? =
      __queryWorks("SELECT * FROM work_info WHERE id = ?", id.toLong()).firstOrNull()

  /**
   * The helper always returns a list, empty when the table has no rows, so this never actually
   * returns null.
   */
  public override suspend fun getAllWorks(): List<WorkInfoEntity>? =
      __queryWorks("SELECT * FROM work_info ORDER BY id ASC")

  /**
   * BETWEEN includes both ends: with start 1000 and end 2000, rows created at 1000 and at 2000 are
   * returned; rows whose createdAt is NULL never match.
   */
  public override suspend fun getWorksBetweenDates(start: Long, end: Long): List<WorkInfoEntity> =
      __queryWorks("SELECT * FROM work_info WHERE createdAt BETWEEN ? AND ? ORDER BY createdAt ASC",
      start, end)

  public override suspend fun deleteWorkById(id: Int): Unit =
      __execute("DELETE FROM work_info WHERE id = ?", id.toLong())

  public override suspend fun deleteAllWorks(): Unit = __execute("DELETE FROM work_info")

  /**
   * Runs a SELECT of whole work_info rows with the given arguments bound from index 1.
   */
  private suspend fun __queryWorks(_sql: String, vararg _args: Long): List<WorkInfoEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Arguments bind in the order given, so start and end fill the first and second
      // placeholders.
      _args.forEachIndexed { _index, _arg -> _stmt.bindLong(_index + 1, _arg) }
      // Looking columns up by name makes the mapping independent of the SELECT * column order; a
      // missing column throws instead of reading the wrong one.
      val _columns: List<Int> = listOf("id", "workedForLocation", "workLocation", "workType",
          "workDetails", "otherSerialNo", "otherDetails", "createdAt",
          "lastUpdateAt").map { getColumnIndexOrThrow(_stmt, it) }
      val _text: (Int) -> String? = { if (_stmt.isNull(_columns[it])) null else _stmt.getText(_columns[it]) }
      val _long: (Int) -> Long? = { if (_stmt.isNull(_columns[it])) null else _stmt.getLong(_columns[it]) }
      val _result: MutableList<WorkInfoEntity> = mutableListOf()
      // step() returns false once past the last row, so a query with no match gives an empty list.
      while (_stmt.step()) {
        _result.add(WorkInfoEntity(_stmt.getLong(_columns[0]).toInt(), _text(1), _text(2), _text(3),
            _text(4), _text(5), _text(6), _long(7), _long(8)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  private suspend fun __execute(_sql: String, vararg _args: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _args.forEachIndexed { _index, _arg -> _stmt.bindLong(_index + 1, _arg) }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
