// Stand-in for Firebase Realtime Database (not served here): an in-memory tree for the process.
package com.google.firebase.database

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import java.math.BigDecimal
import java.util.TreeMap

class FirebaseDatabase private constructor() {

    /** The root of the tree. `reference.setValue(null)` empties everything (and notifies listeners). */
    val reference: DatabaseReference
        get() = DatabaseReference(emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val path: List<String>) {

    /** The last path segment, null at the root. */
    val key: String?
        get() = path.lastOrNull()

    fun child(path: String): DatabaseReference =
        DatabaseReference(this.path + path.split('/').filter { it.isNotEmpty() })

    fun setValue(value: Any?) = MemoryTree.write(path, value)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        MemoryTree.listen(path, listener, keep = true)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        MemoryTree.listen(path, listener, keep = false)
    }

    fun removeEventListener(listener: ValueEventListener) = MemoryTree.unlisten(path, listener)
}

object ServerValue {
    @JvmStatic
    fun increment(delta: Long): Any = Increment(delta)
}

internal class Increment(val delta: Long)

/**
 * The process-wide tree: nested sorted maps of String -> node, leaves Long / Double / String /
 * Boolean. Every read and write holds [lock]; listeners are called outside it, on the thread that
 * wrote (changes) or that added the listener (first value).
 */
internal object MemoryTree {
    val mapper: ObjectMapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /** Firebase key order: integer keys first, numerically, then the rest as strings. */
    private val keyOrder = Comparator<String> { a, b ->
        val x = a.toLongOrNull()
        val y = b.toLongOrNull()
        when {
            x != null && y != null -> if (x != y) x.compareTo(y) else a.compareTo(b)
            x != null -> -1
            y != null -> 1
            else -> a.compareTo(b)
        }
    }

    private class Registration(val path: List<String>, val listener: ValueEventListener) {
        var delivered = -1L
    }

    private class Delivery(val registration: Registration, val snapshot: DataSnapshot, val version: Long)

    private val lock = Any()
    private var root: Any? = null
    private var version = 0L
    private val registrations = ArrayList<Registration>()

    fun write(path: List<String>, value: Any?) {
        val incoming = toNode(value)
        val deliveries = synchronized(lock) {
            val related = registrations.filter { overlaps(it.path, path) }
            val before = related.map { copy(at(it.path)) }
            root = put(root, path, 0, resolve(incoming, at(path)))
            version++
            related.indices.mapNotNull { i ->
                val now = copy(at(related[i].path))
                if (now == before[i]) null
                else Delivery(related[i], DataSnapshot(related[i].path.lastOrNull(), now), version)
            }
        }
        deliveries.forEach { deliver(it) }
    }

    fun listen(path: List<String>, listener: ValueEventListener, keep: Boolean) {
        val delivery = synchronized(lock) {
            val registration = Registration(path, listener)
            if (keep) registrations += registration
            Delivery(registration, DataSnapshot(path.lastOrNull(), copy(at(path))), version)
        }
        if (keep) deliver(delivery) else listener.onDataChange(delivery.snapshot)
    }

    fun unlisten(path: List<String>, listener: ValueEventListener) {
        synchronized(lock) { registrations.removeAll { it.path == path && it.listener === listener } }
    }

    /** Calls the listener unless it was removed meanwhile or already got a newer value. */
    private fun deliver(delivery: Delivery) {
        val registration = delivery.registration
        val go = synchronized(lock) {
            if (registrations.none { it === registration } || delivery.version <= registration.delivered) false
            else {
                registration.delivered = delivery.version
                true
            }
        }
        if (go) registration.listener.onDataChange(delivery.snapshot)
    }

    fun copy(node: Any?): Any? =
        if (node is Map<*, *>) node.entries.associateTo(TreeMap(keyOrder)) { (k, v) -> k as String to copy(v)!! }
        else node

    private fun overlaps(a: List<String>, b: List<String>): Boolean {
        val n = minOf(a.size, b.size)
        return a.subList(0, n) == b.subList(0, n)
    }

    private fun at(path: List<String>): Any? {
        var node = root
        for (segment in path) node = (node as? Map<*, *>)?.get(segment) ?: return null
        return node
    }

    /** Returns [node] with [value] stored at the rest of the path (from index i); empty maps become null. */
    @Suppress("UNCHECKED_CAST")
    private fun put(node: Any?, path: List<String>, i: Int, value: Any?): Any? {
        if (i == path.size) return value
        val map = node as? TreeMap<String, Any> ?: TreeMap(keyOrder)
        val child = put(map[path[i]], path, i + 1, value)
        if (child == null) map.remove(path[i]) else map[path[i]] = child
        return if (map.isEmpty()) null else map
    }

    /** Turns what setValue got into a node (fresh maps; increment markers left for [resolve]). */
    private fun toNode(value: Any?): Any? = when (value) {
        null -> null
        is Increment, is String, is Boolean -> value
        is Double, is Float, is BigDecimal -> (value as Number).toDouble()
        is Number -> value.toLong()
        is Map<*, *> -> {
            val map = TreeMap<String, Any>(keyOrder)
            for ((k, v) in value) toNode(v)?.let { map[k.toString()] = it }
            if (map.isEmpty()) null else map
        }
        is List<*> -> toNode(value.withIndex().associate { (i, v) -> i.toString() to v })
        is Enum<*> -> value.name
        else -> toNode(mapper.convertValue(value, Map::class.java))
    }

    /** Replaces increment markers with the current number (0 when absent) plus the delta. */
    private fun resolve(node: Any?, current: Any?): Any? = when (node) {
        is Increment -> when (current) {
            is Long -> current + node.delta
            is Double -> current + node.delta
            else -> node.delta
        }
        is Map<*, *> -> node.entries.associateTo(TreeMap(keyOrder)) { (k, v) ->
            k as String to resolve(v, (current as? Map<*, *>)?.get(k))!!
        }
        else -> node
    }
}
