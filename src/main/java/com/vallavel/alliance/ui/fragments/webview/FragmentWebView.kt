package com.vallavel.alliance.ui.fragments.webview

/**
 * A web view that is told which fragment holds it, so it can toggle that fragment's pager.
 */
interface FragmentWebView {
    fun setContainingFragment(baseWebViewFragment: BaseWebviewFragment?)
}
