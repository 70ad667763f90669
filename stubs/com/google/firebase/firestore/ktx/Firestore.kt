// Stand-in for Cloud Firestore's Kotlin extensions (com.google.firebase.firestore.ktx), not served
// by any registry.
package com.google.firebase.firestore.ktx

import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
