/*
 * Attaches one fragment to the root container under the tag "single_pane" once the base onCreate
 * has run. When there is saved state, it reuses the fragment the fragment manager restored.
 * Otherwise it builds the fragment through onCreatePane. The content view comes from the
 * toolbar-only single-pane layout, the action bar shows up navigation without a title, and share
 * requests go to the held fragment.
 */
package com.vallavel.alliance.ui.activities.base

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.activities.interfaces.SharableContext
import com.vallavel.alliance.ui.activities.interfaces.SinglePaneActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment

abstract class SinglePaneToolbarActivity : AllianceToolbarActivity(), SinglePaneActivity, SharableContext {

    lateinit var mFragment: AllianceFragment

    abstract override fun onCreatePane(): AllianceFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentPane(savedInstanceState)
    }

    open fun setFragmentPane(savedInstanceState: Bundle?) {
        // The fragment is reused only when state was saved and the tagged fragment exists, so a
        // recreated activity does not add a second fragment on top of the restored one.
        mFragment = if (savedInstanceState != null && supportFragmentManager.findFragmentByTag("single_pane") != null) {
            supportFragmentManager.findFragmentByTag("single_pane") as AllianceFragment
        } else {
            val paneFragment = onCreatePane()
            val bundle = Bundle()
            paneFragment.arguments?.let { bundle.putAll(it) }
            // Intent extras are merged after the fragment's own arguments, so on a duplicate key
            // the intent value wins.
            intent?.extras?.let { bundle.putAll(it) }
            paneFragment.arguments = bundle
            supportFragmentManager.beginTransaction().add(R.id.root_container, paneFragment, "single_pane").commit()
            paneFragment
        }
    }

    override fun setupMainViewBinding() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_singlepane_toolbar_only).apply {
            super.setupMainViewBinding()
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun getShareIntent(): Intent? {
        // mFragment is assigned in onCreate, so calling this earlier throws because the property
        // is lateinit.
        return mFragment.getShareIntent()
    }
}
