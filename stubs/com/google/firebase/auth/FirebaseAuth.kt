// Stand-in for Firebase Authentication (com.google.firebase.auth), not served by any registry:
// anonymous sign-in held in memory for the life of the process.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {

    /** The signed-in user, or null before the first sign-in. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** The project's anonymous sign-in provider; while it is off, sign-in is refused. */
    @Volatile
    var anonymousSignInEnabled = true

    /** Signs in as a new anonymous user, or answers with the user already signed in. */
    fun signInAnonymously(): Task<AuthResult> = synchronized(this) {
        if (!anonymousSignInEnabled) return Tasks.forException(FirebaseException("This operation is not allowed."))
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "")).also { currentUser = it }
        Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

class FirebaseUser internal constructor(val uid: String)

class AuthResult internal constructor(val user: FirebaseUser?)
