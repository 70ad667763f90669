package com.vallavel.alliance.sys.providers.interfaces

import android.os.Bundle
import com.vallavel.alliance.ui.fragments.AllianceFragment

/**
 * Builds the fragment that FragmentProvider shows for an overridden component key.
 */
interface IFragmentProvider {
    fun create(args: Bundle): AllianceFragment?
}
