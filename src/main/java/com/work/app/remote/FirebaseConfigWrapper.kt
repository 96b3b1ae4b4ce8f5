/*
 * Serves config sections from Firestore snapshots, one section per document whose id is the
 * section key.
 */
package com.work.app.remote

import com.google.firebase.firestore.DocumentSnapshot
import com.work.app.model.RemoteConfigSource

data class FirebaseConfigWrapper(
    override val source: RemoteConfigSource.RemoteFromFb,
    val documents: ArrayList<DocumentSnapshot>,
) : ConfigWrapper {
    /**
     * The first document with a matching id wins; no match, or a snapshot without data, gives an
     * empty map.
     */
    override fun getSection(key: String): Map<String, Any> {
        val doc =
            documents.find {
                val docKey = it.id
                docKey == key
            }
        @Suppress("UNCHECKED_CAST")
        return (doc?.data as Map<String, Any>?) ?: emptyMap()
    }
}
