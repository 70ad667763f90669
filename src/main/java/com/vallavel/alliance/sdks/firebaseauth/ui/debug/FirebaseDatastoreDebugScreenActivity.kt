/*
 * Hosts a debug screen titled "Firestore User Information" and passes the arguments it receives to
 * FirebaseDatastoreDebugScreenFragment.create to build the screen.
 */
package com.vallavel.alliance.sdks.firebaseauth.ui.debug

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

class FirebaseDatastoreDebugScreenActivity : AllianceBMSActivity() {
    override fun getDebugFragment(args: Bundle): BaseDebugScreenFragment {
        return FirebaseDatastoreDebugScreenFragment.create(args)
    }

    override fun getScreenTitle(): String {
        return "Firestore User Information"
    }
}
