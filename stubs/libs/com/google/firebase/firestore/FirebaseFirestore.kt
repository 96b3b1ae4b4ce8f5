// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore, which no registry here
// serves): collections of documents held in memory, read with get() or followed with snapshot
// listeners. No network, no persistence.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    private val collections = HashMap<String, CollectionReference>()

    fun collection(collectionPath: String): CollectionReference = synchronized(collections) {
        collections.getOrPut(collectionPath) { CollectionReference(collectionPath) }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean) {
    class Builder {
        var isPersistenceEnabled = true

        fun setPersistenceEnabled(enabled: Boolean) = apply { isPersistenceEnabled = enabled }

        fun build() = FirebaseFirestoreSettings(isPersistenceEnabled)
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    enum class Code { OK, CANCELLED, UNKNOWN, NOT_FOUND, PERMISSION_DENIED, UNAVAILABLE }
}
