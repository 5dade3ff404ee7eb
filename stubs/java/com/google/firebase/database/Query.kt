package com.google.firebase.database

// Stand-in for the Realtime Database query (not served here): reads a node of the in-memory tree,
// optionally keeping only the children whose given child lies in a range, ordered by it.

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject

open class Query internal constructor(
    internal val database: FirebaseDatabase,
    internal val path: List<String>,
    private val orderBy: String? = null,
    private val start: String? = null,
    private val end: String? = null
) {
    fun orderByChild(path: String): Query = Query(database, this.path, path, start, end)

    fun startAt(value: String): Query = Query(database, path, orderBy, value, end)

    fun endAt(value: String): Query = Query(database, path, orderBy, start, value)

    fun get(): Task<DataSnapshot> = try {
        Tasks.forResult(snapshot())
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private fun snapshot(): DataSnapshot {
        val value = database.read(path)
        if (orderBy == null || value !is JsonObject) return DataSnapshot(database.gson, value)
        // A child without a value under orderBy sorts first and is outside any bound.
        val kept = value.entrySet()
            .map { (key, child) ->
                key to (child as? JsonObject)?.get(orderBy)?.takeIf { it.isJsonPrimitive }?.asString
            }
            .filter { (_, v) -> (start == null || v != null && v >= start) && (end == null || v != null && v <= end) }
            .sortedWith(compareBy<Pair<String, String?>>({ it.second }, { it.first }))
            .map { it.first }
        return DataSnapshot(database.gson, value, kept)
    }
}
