// Stand-in for Firebase Realtime Database snapshots, listeners and errors (not served here).
package com.google.firebase.database

/** An immutable copy of one node of the in-memory tree, taken when the snapshot was made. */
class DataSnapshot internal constructor(val key: String?, private val node: Any?) {

    /** A fresh deep copy of the node: Map / Long / Double / String / Boolean, or null. */
    val value: Any?
        get() = MemoryTree.copy(node)

    val children: Iterable<DataSnapshot>
        get() = (node as? Map<*, *>)?.map { (k, v) -> DataSnapshot(k as String, v) } ?: emptyList()

    fun exists(): Boolean = node != null

    fun <T> getValue(valueType: Class<T>): T? {
        val current = MemoryTree.copy(node) ?: return null
        try {
            return MemoryTree.mapper.convertValue(current, valueType)
        } catch (e: IllegalArgumentException) {
            throw DatabaseException("Cannot convert the value at '$key' to ${valueType.name}: ${e.message}")
        }
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DatabaseError(val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)
