/*
 * Supplies the Firebase debug screen: the base activity gets its fragment from
 * FirebaseDebugScreenFragment.create with the given arguments, plus a fixed title.
 */
package com.vallavel.alliance.sdks.firebasemessages.ui.debug

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

class FirebaseDebugScreenActivity : AllianceBMSActivity() {

    override fun getDebugFragment(args: Bundle): BaseDebugScreenFragment {
        return FirebaseDebugScreenFragment.create(args)
    }

    override fun getScreenTitle(): String {
        return "Firebase FCM Information"
    }
}
