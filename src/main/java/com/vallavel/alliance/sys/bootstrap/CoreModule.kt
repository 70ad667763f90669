/*
 * Starts the app's core. CoreModule holds the application context and a lazily built Redux store.
 * start() sets up preferences, logging, image loading, data, analytics, ads, language and other
 * providers in a fixed order, then dispatches ApplicationLaunchFinished. It then watches the
 * process lifecycle and dispatches a matching application action on the main store for each event.
 * appContext must be assigned before start runs; isInitialized reports whether that has happened.
 * The logging middleware at the end of the file is the first entry in the store's middleware list.
 */
package com.vallavel.alliance.sys.bootstrap

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.sdks.firebaseauth.FirebaseAuthProvider
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.analytics.FirebaseAnalyticsProvider
import com.vallavel.alliance.sys.redux.createThunksMiddleware
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnCreate
import com.vallavel.alliance.sys.redux.actions.ApplicationOnDestroy
import com.vallavel.alliance.sys.redux.actions.ApplicationOnPause
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStart
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStop
import com.vallavel.alliance.sys.redux.reducers.appReducer
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.util.AdvertisingUtil
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.vallavel.alliance.sys.util.logging.SentryRemoteLogger
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.listener.RequestLoggingListener
import com.google.android.gms.ads.MobileAds
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.rekotlin.Middleware
import org.rekotlin.Store
import timber.log.Timber

/**
 * Singleton holding the application context and the main Redux store, and starting the core subsystems.
 *
 * @see AllianceApp
 */
object CoreModule {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    /**
     * Created on first access with a null state, so appReducer builds the initial state;
     * middleware is passed in this order: logging, Firestore, HiveMind, SSO, thunks.
     */
    val mainStore: Store<AppState> by lazy { Store<AppState>(::appReducer, null, listOf(createLoggingMiddleware(), FirebaseAuthProvider.createFirestoreMiddleware(), HiveMind.createHivemindMiddleware(), SSOProvider.createSSOMiddleware(), createThunksMiddleware())) }
    val isInitialized: Boolean
        get() = ::appContext.isInitialized

    fun start(launchCount: Int) {
        // Preferences and saved debug state are loaded first; the remote logger is assigned before
        // its init is called.
        PreferenceUtil.init(appContext)
        DebugUtil.loadState()
        RemoteLogger.logger = SentryRemoteLogger()
        RemoteLogger.logger?.init(appContext)

        // Every Fresco image request is logged through RequestLoggingListener.
        val listeners = HashSet<RequestListener>().apply {
            add(RequestLoggingListener())
        }
        val imagePipelineConfig = ImagePipelineConfig.newBuilder(appContext)
            .setRequestListeners(listeners)
            .build()
        Fresco.initialize(appContext, imagePipelineConfig)
        DataProvider.init(appContext)
        HiveMind.init(appContext)
        FragmentProvider.init(appContext)
        FirebaseAnalyticsProvider.start()

        MobileAds.initialize(appContext)
        // RxJava errors that could not be delivered, for example after disposal, are only logged
        // as warnings. Any other error goes to the current thread's uncaught-exception handler and
        // is dropped if that thread has none.
        RxJavaPlugins.setErrorHandler { throwable ->
            if (throwable is UndeliverableException) {
                Timber.w(throwable.message)
            } else {
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler?.uncaughtException(thread, throwable)
            }
        }
        AppPersonaProvider.start()
        ProviderManager.init(appContext)
        AdvertisingUtil.init(appContext)
        LanguageProvider.init(appContext)
        AdvertisingUtil.get().updateAdvertisingId()
        AllianceApp.initializeApp(appContext)
        AllianceApp.initializeSdks(appContext, AllianceApp.getSyncInitializers())
        AudioDetailController.init(appContext)
        DebugUtil.registerLoggingDebugScreen()
        // Sent after every subsystem above has started; it carries the launchCount passed to
        // start.
        mainStore.dispatchMainThread(ApplicationLaunchFinished(launchCount))
        // The observer follows the whole process rather than one activity. If it is added after
        // the process has already reached a state, the events it missed are replayed to it, so
        // ApplicationOnCreate can follow ApplicationLaunchFinished.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                mainStore.dispatchMainThread(ApplicationOnCreate())
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                mainStore.dispatchMainThread(ApplicationOnStart())
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResumed() {
                mainStore.dispatchMainThread(ApplicationOnResume())
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                mainStore.dispatchMainThread(ApplicationOnPause())
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                mainStore.dispatchMainThread(ApplicationOnDestroy())
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                mainStore.dispatchMainThread(ApplicationOnStop())
            }
        })
    }

    fun plantTimberLoggingTree() {
        // A tree is planted only when none exists, so repeated calls don't duplicate log lines.
        if (Timber.forest().isEmpty()) {
            Timber.plant(Timber.DebugTree())
        }
    }

    fun uprootTimberLoggingTree() {
        // Removes every planted tree, including ones that plantTimberLoggingTree did not plant.
        Timber.uprootAll()
    }

}

/**
 * Middleware that logs every dispatched action before passing it on.
 */
fun createLoggingMiddleware(): Middleware<AppState> = { _, _ ->
    { next ->
        { action ->
            Timber.d("Redux Action has been dispatched action=$action")
            // The action is passed on unchanged, so the rest of the chain and the reducer still
            // run; this middleware only observes.
            next(action)
        }
    }
}
