package com.google.firebase.database

// Stand-in for the Firebase Realtime Database client (not served here): one in-memory JSON tree,
// read at first use from the JSON file named by the system property firebase.seed (else empty).

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class FirebaseDatabase private constructor() {
    // The root is never replaced, so every read and write synchronizes on it.
    private val tree: JsonObject = System.getProperty("firebase.seed")
        ?.let { JsonParser.parseString(File(it).readText()) as? JsonObject }
        ?: JsonObject()

    // Maps the app's values to JSON and back.
    internal val gson = Gson()

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    /** A copy of the node at path, or null when there is none (a node without children is none). */
    internal fun read(path: List<String>): JsonElement? {
        val node = synchronized(tree) {
            var current: JsonElement? = tree
            for (key in path) current = (current as? JsonObject)?.get(key)
            current?.deepCopy()
        }
        return node?.takeUnless { it.isJsonNull || it is JsonObject && it.size() == 0 }
    }

    /** Stores value at path, creating missing parents; null or an empty object removes the node. */
    internal fun write(path: List<String>, value: JsonElement) {
        val present = !(value.isJsonNull || value is JsonObject && value.size() == 0)
        synchronized(tree) {
            if (path.isEmpty()) {
                tree.keySet().toList().forEach { tree.remove(it) }
                if (value is JsonObject) value.entrySet().forEach { tree.add(it.key, it.value) }
                return
            }
            // parents[i] is the node that holds path[i].
            val parents = mutableListOf(tree)
            for (key in path.dropLast(1)) {
                val next = parents.last().get(key) as? JsonObject
                    ?: if (present) JsonObject().also { parents.last().add(key, it) } else return
                parents += next
            }
            if (present) {
                parents.last().add(path.last(), value)
            } else {
                parents.last().remove(path.last())
                // Parents left empty go too, as a node without children does not exist.
                for (i in path.size - 2 downTo 0) {
                    if (parents[i + 1].size() > 0) break
                    parents[i].remove(path[i])
                }
            }
        }
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}
