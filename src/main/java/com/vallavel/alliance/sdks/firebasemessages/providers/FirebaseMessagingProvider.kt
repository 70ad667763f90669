/*
 * Connects Firebase Cloud Messaging to the app's provider system. Each construction asks Firebase
 * for the installation id and the messaging token without waiting for them, sends each result into
 * the main store, and checks the main notification channel. Incoming remote messages go through
 * onMessageReceived. It posts a notification whose tap intent either views the message's deeplink
 * or opens the splash screen, and every data entry rides along as an extra. Opened-notification
 * bundles reach launchSDKActivityWithPayload, which logs the bundle, records an analytics action
 * and opens the deeplink, while the companion's init registers one instance under several keys.
 */
package com.vallavel.alliance.sdks.firebasemessages.providers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import com.vallavel.alliance.constants.NotificationData
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sdks.firebasemessages.ui.debug.FirebaseDebugScreenActivity
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.FCMProviderManager
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.IPayloadLauncher
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.NotificationChannelManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.NotificationCountCallback
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider
import com.vallavel.alliance.sys.redux.actions.NotificationOpenedAnalyticsAction
import com.vallavel.alliance.sys.redux.state.updateFCMToken
import com.vallavel.alliance.sys.redux.state.updateInstallationId
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.activities.splash.SplashActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.net.URISyntaxException
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * The constructor is private, so instances come only from the companion's create or init, and each
 * new instance repeats the installation-id and token requests.
 */
class FirebaseMessagingProvider private constructor(c: Context):
        PushProvider, DeepLinkable
        , LaunchableSdkProvider, IDebugLauncher, IPayloadLauncher {

    override var isMainProvider: Boolean = false
    // Keeps the application context rather than the one passed in, so holding the provider does
    // not tie it to an activity's lifetime.
    private val mContext:Context = c.applicationContext
    override var notificationChannelManager: NotificationChannelManager?

    init {
        notificationChannelManager = FirebaseMessagingNotificationChannelManager(c.applicationContext)

        // This is the main provider only when the PUSH_PROVIDER resource string equals "firebase"
        // exactly, since the comparison is case-sensitive.
        isMainProvider = ResourceProvider.getString(R.string.PUSH_PROVIDER)== "firebase"

        // Both listeners here run later, when their task completes. A failed task dispatches
        // nothing, so the store keeps whatever id or token it already held.
        FirebaseInstallations.getInstance().id
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.v("Unable to get firebase installation id")
                        return@addOnCompleteListener
                    }
                    val token = task.result
                    CoreModule.mainStore.dispatchMainThread(updateInstallationId(token))
                    Timber.v("FCM Id: $token")
                }

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    if (!task.isSuccessful) {
                        return
                    }
                    val token = task.result
                    CoreModule.mainStore.dispatchMainThread(updateFCMToken(token))
                    Timber.v("FCM Token: $token")
                }
            })

        NotificationUtil.verifyMainChannelSetup(mContext)

    }

    // Stores a refreshed token the same way the constructor stores the first one, so the latest
    // value overwrites the older token in the store.
    override fun onTokenRefresh(token: String) {
        CoreModule.mainStore.dispatchMainThread(updateFCMToken(token))
    }

    // Posts the notification first and logs it afterwards, and since canHandleMessage accepts
    // every message, any message delivered here is shown.
    override fun onMessageReceived(message: RemoteMessage) {
        Timber.v("onMessageReceived")
        sendNotification(message)
        NotificationUtil.logNotificationFromRemoteMessage(message)
    }


    // Reports zero unread notifications through the callback synchronously, on the caller's
    // thread.
    override fun getUnreadNotificationCount(callback: NotificationCountCallback) {
        Timber.v("getUnreadNotificationCount - Not implemented yet as we have no way to store notifications.")
        callback.onUnreadNotificationCountChanged(0)
    }

    override fun markAllNotificationsAsRead() {
        Timber.v("getUnreadNotificationCount - Not implemented yet as we have no way to store or mark notifications as read")
    }

    override fun onPermissionsGranted(permissions: ArrayList<String>) {
        Timber.v("Not yet implemented - not sure if needed")
    }


    // Ignores the uri and passes only args on to launch.
    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        launch(context, args)
    }

    override fun launch(c: Context?, args: Bundle?) {
        Timber.w("Todo: Write Firebase Message Activity")
    }


    override fun getVersionInformation(): Pair<String, String> {
        return Pair("Firebase Messaging", "23.0.0")
    }

    // Does nothing when context is null.
    override fun loadDebugScreen(context: Context?) {
        context?.apply {
            val intent = Intent(context, FirebaseDebugScreenActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun canHandlePayload(payload: Bundle): Boolean {
        // A "deeplink" key with a null value returns true, but
        // launchSDKActivityWithPayload then does nothing.
        return payload?.containsKey("deeplink") == true
    }

    // Acts only when the deeplink entry is a non-null string. It then logs the bundle, dispatches
    // an opened-notification analytics action with the bundle's title (null if absent), and opens
    // the link, in that order.
    override fun launchSDKActivityWithPayload(context: Context, payload: Bundle) {
        payload?.let {
            val deeplink = it.getString("deeplink")
            deeplink?.let {
                NotificationUtil.logNotificationFromBundle(payload)
                CoreModule.mainStore.dispatchMainThread(NotificationOpenedAnalyticsAction(title = payload.getString(NotificationData.TITLE)))
                PackageUtils.safeLaunchUrl(context, deeplink, true)
            }
        }
    }


    // Every call uses notification id 0 and request code 0. A new message therefore replaces the
    // previously shown notification, and FLAG_UPDATE_CURRENT refreshes the extras of the matching
    // PendingIntent instead of creating a second one.
    private fun sendNotification(message: RemoteMessage) {
        val intent = getMessageIntent(message)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent: PendingIntent?

        pendingIntent = PendingIntent.getActivity(mContext,0,intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = ResourceProvider.getString(R.string.default_notification_channel_id)
        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // A message without a notification part still posts, titled "FCM Message" with an empty
        // body. It uses the channel named by the default_notification_channel_id resource and the
        // device's default notification sound.
        val notificationBuilder = NotificationCompat.Builder(mContext, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(message.notification?.title?: "FCM Message")
            .setContentText(message.notification?.body?:"")
            .setAutoCancel(true)
            .setSound(defaultSound)
            .setContentIntent(pendingIntent)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


        // Checks the main channel again right before posting, not only at construction.
        NotificationUtil.verifyMainChannelSetup(mContext)

        val id = 0
        notificationManager.notify(id, notificationBuilder.build())
    }

    // For a data map holding deeplink plus one other key, the result is an ACTION_VIEW intent for
    // the parsed deeplink that carries both entries, deeplink included, as string extras. Without
    // a deeplink entry the intent targets SplashActivity instead.
    private fun getMessageIntent(message:RemoteMessage): Intent {
        var intent: Intent?
        var link: String? = null
        try {
            intent = null
            link = message.data["deeplink"]
            if(link != null) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            }

            if (intent == null) {
                intent = Intent(mContext, SplashActivity::class.java)
            }
        } catch (sn: URISyntaxException) {
            intent = Intent(mContext, SplashActivity::class.java)
        }
        // Extras are copied onto either kind of intent, so the splash screen also receives the
        // message data.
        for (key in message.data.keys) {
            intent.putExtra(key, message.data[key])
        }
        return intent
    }


    override fun canHandleMessage(message: RemoteMessage): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun create(context: Context): FirebaseMessagingProvider {
             return FirebaseMessagingProvider(context)
        }
        @JvmStatic
        fun init(context: Context) {
            FirebaseMessagingProvider(context).also { firebaseMessagingProvider ->
                ProviderManager.addProviderWithKey("firebase_messaging", firebaseMessagingProvider)
                ProviderManager.registerDeepLinkable("messaging_inbox", firebaseMessagingProvider)
                FCMProviderManager.registerReceiverWithPriority(500,firebaseMessagingProvider)

                // The testing handler is a separate object, not this provider. It opens the debug
                // screen through safeLaunchIntent and does nothing for a null context.
                ProviderManager.registerDeepLinkable("testing", object: DeepLinkable {
                    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
                        context?.apply {
                            val intent = Intent(context, FirebaseDebugScreenActivity::class.java)
                            PackageUtils.safeLaunchIntent(context, intent)
                        }
                    }
                })
            }
        }
    }

}
