/*
 * Lifecycle action that wraps one Firebase Cloud Messaging RemoteMessage.
 */
package com.vallavel.alliance.sys.redux.actions

import com.google.firebase.messaging.RemoteMessage

data class ApplicationDidReceiveMessage(val remoteMessage: RemoteMessage) : LifecycleAction
