/*
 * Implements the Room database for the single work_info table, which mirrors WorkInfoEntity. Room
 * calls createOpenDelegate while opening the file: createAllTables builds a fresh schema,
 * onValidateSchema compares the live table with the expected column set, and onOpen starts change
 * tracking. The invalidation tracker and clearAllTables both name only work_info, and workDataDao
 * lazily builds and reuses one WorkDao_Impl bound to this database. No auto migrations or specs
 * are declared, so version changes rely on whatever migrations the builder supplies.
 */
package com.jalralia.bkpraj.rajasthanrevenue.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.jalralia.bkpraj.rajasthanrevenue.data.local.dao.WorkDao
import com.jalralia.bkpraj.rajasthanrevenue.data.local.dao.WorkDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "RedundantVisibilityModifier", "USELESS_CAST"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on first access and then shared, so every caller of workDataDao gets the same instance.
   */
  private val _workDao: Lazy<WorkDao> = lazy {
    WorkDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 1 is the schema version and must match the version in the @Database annotation.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "6a190fbd76c926ab084ebecd32e56831", "225b27362c5085783941015c434a6e89") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and nullability here must match the expectations in onValidateSchema, or
        // opening a newly created file fails validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `work_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workedForLocation` TEXT, `workLocation` TEXT, `workType` TEXT, `workDetails` TEXT, `otherSerialNo` TEXT, `otherDetails` TEXT, `createdAt` INTEGER, `lastUpdateAt` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Id 42 keeps room_master_table to a single row, and INSERT OR REPLACE overwrites it on
        // each creation.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a190fbd76c926ab084ebecd32e56831')")
      }

      // Only work_info is dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `work_info`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Change tracking starts only once a connection is open, so queries observing work_info are
      // notified after this call.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes full-text sync triggers before a migration runs; this schema declares no full-text
      // tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override
          fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsWorkInfo: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Arguments are name, type, not-null, primary key position, default, origin; only id is
        // not-null, at key position 1, while the rest are nullable at position 0.
        _columnsWorkInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsWorkInfo.put("workedForLocation", TableInfo.Column("workedForLocation", "TEXT",
            false, 0, null, 1))
        _columnsWorkInfo.put("workLocation", TableInfo.Column("workLocation", "TEXT", false, 0,
            null, 1))
        _columnsWorkInfo.put("workType", TableInfo.Column("workType", "TEXT", false, 0, null, 1))
        _columnsWorkInfo.put("workDetails", TableInfo.Column("workDetails", "TEXT", false, 0, null,
            1))
        _columnsWorkInfo.put("otherSerialNo", TableInfo.Column("otherSerialNo", "TEXT", false, 0,
            null, 1))
        _columnsWorkInfo.put("otherDetails", TableInfo.Column("otherDetails", "TEXT", false, 0,
            null, 1))
        _columnsWorkInfo.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null,
            1))
        _columnsWorkInfo.put("lastUpdateAt", TableInfo.Column("lastUpdateAt", "INTEGER", false, 0,
            null, 1))
        val _foreignKeysWorkInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWorkInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWorkInfo: TableInfo = TableInfo("work_info", _columnsWorkInfo,
            _foreignKeysWorkInfo, _indicesWorkInfo)
        val _existingWorkInfo: TableInfo = read(connection, "work_info")
        // Any mismatch in columns, foreign keys or indices fails the open and reports both the
        // expected and the found table shapes.
        if (!_infoWorkInfo.equals(_existingWorkInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |work_info(com.jalralia.bkpraj.rajasthanrevenue.data.local.WorkInfoEntity).
              | Expected:
              |""".trimMargin() + _infoWorkInfo + """
              |
              | Found:
              |""".trimMargin() + _existingWorkInfo)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only work_info is observed; the shadow-table and view maps are empty because the schema
    // defines neither.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "work_info")
  }

  public override fun clearAllTables() {
    // Passing false means foreign key constraints are not deferred while clearing.
    super.performClear(false, "work_info")
  }

  protected override
      fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = LinkedHashMap()
    // WorkDao is the only entry, so any converters its queries need are checked here when the
    // database is built.
    _typeConvertersMap.put(WorkDao::class, WorkDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
      {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun workDataDao(): WorkDao = _workDao.value
}
