/*
 * Signs in a Firebase user and copies that user's data into a Firestore document keyed by the
 * user's uid. It reuses the already signed-in user or creates an anonymous one, and only does so
 * when the "firebase_init" release component allows it. The companion's init builds one instance,
 * whose init block starts sign-in, and registers it under two keys; later init calls only retry
 * loading the user. setUser hands the user to the main thread and then upserts it. read fetches
 * the same document, and a deep link opens the debug screen.
 */
package com.vallavel.alliance.sdks.firebaseauth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sdks.firebaseauth.ui.debug.FirebaseDatastoreDebugScreenActivity
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.Firebase
import kotlin.Pair
import org.rekotlin.Action
import org.rekotlin.Middleware
import org.rekotlin.StateType
import timber.log.Timber

/**
 * The constructor is private, so instances come only from the companion's init, which keeps one
 * shared provider.
 */
class FirebaseAuthProvider private constructor(c: Context) : ProviderBase, IDebugLauncher,
    VersionableProvider, DeepLinkable {
    val mContext: Context
    val auth: FirebaseAuth
    /**
     * Stays null until sign-in resolves. It is assigned only inside setUser's main-thread post,
     * and while it is non-null, loadFirebaseUser does nothing.
     */
    var firebaseUser: FirebaseUser? = null
    val db: FirebaseFirestore



    /*
    * Whether user data may be sent to Firestore,
    * as configured on the "firebase_init" component
     */
    private val shouldSendData: Boolean
        get() {
            // This is evaluated again on every access, so a change to the component's
            // configuration applies to the next load, upsert or init. A missing component counts
            // as false.
            val releaseCmp = ComponentProvider.releaseComponent("firebase_init")
            return releaseCmp != null && releaseCmp.getBooleanConfiguration("send_user_data_to_oracle")
        }

    private fun initialize() {
        Timber.v("Initializing Firebase Auth and Datastore")
        loadFirebaseUser()
    }

    private fun loadFirebaseUser() {
        Timber.v("Loading firebase user for auth")
        // If sending is off or a user is already held, nothing happens. A later init call runs
        // this check again, so sign-in can still happen after the flag turns on.
        if (!shouldSendData || firebaseUser != null) {
            return
        }

        // Use the already signed-in user if there is one.
        val userMaybe = auth.currentUser
        userMaybe?.let {
            Timber.v("Firebase user exists and was retrieved")
            setUser(it)
        } ?: run {
            // create anonymous sign in firebase user
            auth.signInAnonymously().addOnSuccessListener { result ->
                Timber.v("Created firebase user")
                // If sign-in fails, no listener sets anything, so the next init call tries again.
                setUser(result.user)
            }
        }
    }

    private fun setUser(user: FirebaseUser?) {
        // Posting to the main looper moves the assignment and upsert onto the main thread,
        // whatever thread delivered the user. upsert sees the new value because it runs after the
        // assignment in the same post.
        Handler(Looper.getMainLooper()).post {
            Timber.v("Firebase User Retrieved! ${user?.uid}")
            firebaseUser = user
            upsert()
        }
    }


    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        lateinit var provider: FirebaseAuthProvider

        /**
         * Initializes the Auth SDK.
         *
         * Important things to note:
         *  - If no [Context] is provided, it will use the [Context] provided by the [CoreModule]
         *
         * @param context optional Context, defaults to the one from [CoreModule]
         * */
        @JvmStatic
        fun init(context: Context = CoreModule.appContext) {
            // The first call constructs the provider, and its init block starts loading the user
            // before the deep link and provider registrations happen.
            if (!this::provider.isInitialized) {
                provider = FirebaseAuthProvider(
                    context.applicationContext
                )
                ProviderManager.registerDeepLinkable("firestoreInfo", provider)
                ProviderManager.addProviderWithKey("firebase_datastore", provider)
            } else {
                provider.loadFirebaseUser()
            }
        }

        /**
         * Passes every action on to the next dispatcher unchanged and reads no state.
         */
        fun <State : StateType> createFirestoreMiddleware(): Middleware<State> {
            return { _, _ ->
                { firestoreMiddlewareNext ->
                    { firestoreMiddlewareEvent: Action ->
                        firestoreMiddlewareNext(firestoreMiddlewareEvent)
                    }
                }
            }
        }
    }

    override fun getVersionInformation(): Pair<String, String> {
        return Pair("Firebase Auth", "21.0.1")
    }

    /**
     * set() replaces the whole document at the user's uid, so fields not produced by
     * createFirestoreUser are dropped.
     */
    internal fun upsert() {
        if (!shouldSendData) {
            return
        }

        firebaseUser?.let { firebaseUser->
            Timber.v("Updating Auth User Data")
            db.collection(ResourceProvider.getString(R.string.ORACLE_FIRESTORE_COLLECTION))
                .document(firebaseUser.uid)
                .set(UserProvider.createFirestoreUser(firebaseUser))
                .addOnCompleteListener { Timber.i("Wrote to Firestore with uid ${firebaseUser.uid}.")}
                .addOnFailureListener { Timber.w("Failed to write to Firestore with uid ${firebaseUser.uid}.") }
        } ?: run {
            Timber.w("Attempted to write to Firestore, but Firebase User is NULL")
        }
    }

    /**
     * Calls the callback once per call. It passes the document's data on success, and null on
     * failure or when no user is held. A document that doesn't exist also gives null data.
     */
    fun read(firebaseDataResult: FirebaseDataResult) {
        firebaseUser?.let { firebaseUser->
            Timber.v("Retrieving Auth User Data")
            db.collection(ResourceProvider.getString(R.string.ORACLE_FIRESTORE_COLLECTION))
                .document(firebaseUser.uid)
                .get()
                .addOnCompleteListener { if (it.isSuccessful) firebaseDataResult.onData(it.result.data) }
                .addOnFailureListener { firebaseDataResult.onData(null) }
        } ?: run {
            Timber.w("Attempted to read from Firestore, but Firebase User is NULL")
            firebaseDataResult.onData(null)
        }
    }

    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        loadDebugScreen(context)
    }

    /**
     * A null context opens nothing.
     */
    override fun loadDebugScreen(context: Context?) {
        context?.let {
            PackageUtils.safeLaunchIntent(it, Intent(it, FirebaseDatastoreDebugScreenActivity::class.java))
        }
    }

    interface FirebaseDataResult {
        fun onData(map: Map<String, Any>?)
    }

    /**
     * auth and db are assigned before initialize(), because loadFirebaseUser reads auth straight
     * away.
     */
    init {
        mContext = c.applicationContext
        auth = FirebaseAuth.getInstance()
        db = Firebase.firestore
        initialize()
    }
}
