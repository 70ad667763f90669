/*
 * Fragment that reads the page to load from the "link" argument, after the base class has handled
 * its own arguments; create attaches any given Bundle as arguments.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.os.Bundle
import androidx.core.os.bundleOf

class PartnerWebViewFragment : BaseWebviewFragment() {
    override fun handleArguments() {
        super.handleArguments()
        mInitialUrl = arguments?.getString("link", null)
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()): PartnerWebViewFragment {
            val fragment = PartnerWebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
