// Stand-in for Cloud Firestore (com.google.firebase.firestore), not served by any registry: a
// document store held in memory for the life of the process.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseFirestore private constructor() {

    internal val documents = ConcurrentHashMap<String, Map<String, Any>>()

    fun collection(path: String) = CollectionReference(this, path)

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

class CollectionReference internal constructor(private val store: FirebaseFirestore, val path: String) {
    fun document(id: String) = DocumentReference(store, "$path/$id")
}

class DocumentReference internal constructor(private val store: FirebaseFirestore, val path: String) {

    /** Replaces the document with a copy of [data]. */
    fun set(data: Map<String, Any>): Task<Void> {
        store.documents[path] = HashMap(data)
        return Tasks.forResult<Void>(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(store.documents[path]))
}

/** [data] is null when the document does not exist. */
class DocumentSnapshot internal constructor(val data: Map<String, Any>?)
