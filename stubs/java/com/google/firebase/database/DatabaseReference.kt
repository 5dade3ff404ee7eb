package com.google.firebase.database

// Stand-in for the Realtime Database reference (not served here): a path in the in-memory tree
// that writes there and makes child keys ordered by time.

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(
    database: FirebaseDatabase,
    path: List<String>
) : Query(database, path) {

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })

    fun push(): DatabaseReference = DatabaseReference(database, path + nextPushKey())

    /** Stores value as Gson maps it; null removes the node. */
    fun setValue(value: Any?): Task<Void> = try {
        database.write(path, database.gson.toJsonTree(value))
        Tasks.forResult<Void>(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    companion object {
        private var lastPushStamp = 0L

        // Milliseconds times 1024, bumped by one when pushes share a stamp, as fixed-width hex:
        // unique, and later keys sort after earlier ones.
        private fun nextPushKey(): String = synchronized(this) {
            lastPushStamp = maxOf(System.currentTimeMillis() shl 10, lastPushStamp + 1)
            "-" + lastPushStamp.toString(16).padStart(16, '0')
        }
    }
}
