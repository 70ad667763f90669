package com.vallavel.alliance.sys.recovery

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.activities.splash.SplashActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * Standalone screen shown when the app needs to be recovered. Lists the recovery items and offers a button
 * that takes the user back to the splash screen.
 */
class RecoveryActivity() : AppCompatActivity() {

    /**
     * Recycler item UI.
     */
    lateinit var mRecycler: RecyclerView

    /**
     * Reference to button that takes user back into the SPLASH screen for the app.
     */
    var mRecoveryButton: TextView? = null

    /**
     * Adapter for the item UI list of the activity.
     */
    lateinit var mAdapter: RecoveryBindingAdapter

    /**
     * Popup to notify the user of the failure and how to recover.
     */
    var mAlertPopup: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recovery)

        val context = this

        // RecoveryProvider is initialised before loadItems reads its provider listing.
        RecoveryProvider.init(context)
        RecoveryApp.initializeApp(context)

        mRecycler = findViewById(R.id.recovery_recycler)

        mRecycler.layoutManager = LinearLayoutManager(context)
        mRecycler.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .size(1)
                .color(android.R.color.black)
                .build())
        mAdapter = RecoveryBindingAdapter()
        mRecycler.adapter = mAdapter

        loadItems()
        loadButton()

        loadAlert()
    }

    private fun loadItems() {
        // Items appear in the order the listing map yields its values. An empty listing shows an
        // empty list.
        val list = RecoveryProvider.getProviderListing().values.toList()
        mAdapter.submitList(list)
    }

    private fun loadButton() {

        mRecoveryButton = findViewById(R.id.recovery_reload_button)
        mRecoveryButton?.setOnClickListener {
            // Finishing this activity after starting the splash screen keeps the recovery screen
            // off the back stack, so Back cannot return to it.
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }

    }

    private fun loadAlert() {

        // The dialog is not cancelable, so the user must press OK to close it. It is shown as soon
        // as the screen is created.
        mAlertPopup = AlertDialog.Builder(this)
                .setTitle("Unable To Connect")
                .setMessage("Sorry but the app is unable to connect right now. Please try the reload button below to re-connect.")
                .setCancelable(false)
                .setPositiveButton("OK") { dia, btn ->
                    mAlertPopup?.dismiss()
                    // Drops the reference after dismissal so the dismissed dialog is not held.
                    mAlertPopup = null
                }.show()
    }

    override fun onDestroy() {
        mAlertPopup?.dismiss()
        mAlertPopup = null
        super.onDestroy()
    }
}
