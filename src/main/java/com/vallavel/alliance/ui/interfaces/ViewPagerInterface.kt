package com.vallavel.alliance.ui.interfaces

import com.vallavel.alliance.ui.views.widgets.AllianceViewPager

/**
 * A page that can turn the swiping of the pager holding it on and off.
 */
interface ViewPagerInterface {
    fun setViewPager(pager: AllianceViewPager?)
    fun setPagerEnabled(enabled: Boolean)
}
