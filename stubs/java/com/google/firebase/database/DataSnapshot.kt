package com.google.firebase.database

// Stand-in for the Realtime Database snapshot (not served here): a copy of one node of the
// in-memory tree; Gson maps it onto the app's classes.

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class DataSnapshot internal constructor(
    private val gson: Gson,
    private val value: JsonElement?,
    // The keys a query kept, in its order; null lists every child in key order.
    private val childKeys: List<String>? = null
) {
    val children: Iterable<DataSnapshot>
        get() {
            val node = value as? JsonObject ?: return emptyList()
            return (childKeys ?: node.keySet().sorted()).map { DataSnapshot(gson, node.get(it)) }
        }

    fun exists(): Boolean = value != null

    fun <T> getValue(valueType: Class<T>): T? = value?.let { gson.fromJson(it, valueType) }
}
