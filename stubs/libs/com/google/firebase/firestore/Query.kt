// Stand-in for Firebase Firestore's queries and documents (com.google.firebase:firebase-firestore,
// not served): a collection's documents kept in memory; its listeners hear every change.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArrayList

abstract class Query internal constructor() {

    internal abstract fun snapshot(): QuerySnapshot

    internal val listeners = CopyOnWriteArrayList<EventListener<QuerySnapshot>>()

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    /** The listener hears the current documents at once, then after each change. */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        listeners += listener
        listener.onEvent(snapshot(), null)
        return ListenerRegistration { listeners -= listener }
    }
}

class CollectionReference internal constructor(val path: String) : Query() {

    private val documents = LinkedHashMap<String, Map<String, Any?>>()

    fun document(documentPath: String) = DocumentReference(this, documentPath)

    internal fun write(id: String, data: Map<String, Any?>) {
        synchronized(documents) { documents[id] = LinkedHashMap(data) }
        val snapshot = snapshot()
        listeners.forEach { it.onEvent(snapshot, null) }
    }

    override fun snapshot(): QuerySnapshot = synchronized(documents) {
        QuerySnapshot(ArrayList(documents.map { (id, data) -> DocumentSnapshot(id, data) }), SnapshotMetadata(false))
    }
}

class DocumentReference internal constructor(private val collection: CollectionReference, val id: String) {
    fun set(data: Map<String, Any?>): Task<Void?> {
        collection.write(id, data)
        return Tasks.forResult(null)
    }
}

/** Documents come from the in-memory store, never from a cache. */
class SnapshotMetadata(val isFromCache: Boolean)

class QuerySnapshot internal constructor(val documents: ArrayList<DocumentSnapshot>, val metadata: SnapshotMetadata)

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>) {
    val data: Map<String, Any?> get() = fields
}
