/*
 * Receives Firebase Cloud Messaging callbacks as an Android messaging service, logs each incoming
 * message's data, and forwards every message and every new registration token to
 * FCMProviderManager.
 */
package com.vallavel.alliance.sys.receivers

import android.util.Log

import com.vallavel.alliance.sys.providers.FCMProviderManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseReceiver(): FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i("FirebaseReceiver","Message received ${remoteMessage.data}")
        FCMProviderManager.messageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        FCMProviderManager.tokenRefreshed(token)
    }
}
