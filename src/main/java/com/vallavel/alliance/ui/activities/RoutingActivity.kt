package com.vallavel.alliance.ui.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataLifecycleObserver
import com.vallavel.alliance.sys.providers.RoutingProvider

/**
 * The initial activity used to open app via deep-links.
 */
public class RoutingActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    DataLifecycleObserver.createAndAttach()

    // Wait for Persona release (which could be cached) to return to handle the deep link.
    AppPersonaProvider.getAppStoreRelease {
      if (this.intent != null) {
        // The release may be cached, so this callback can run before or after finish() below;
        // routing still gets this activity and its launch intent.
        RoutingProvider.getInstance(this).handleDeepLinkImpl(this, this.intent)
      }
    }

    // Finish this base activity.
    finish()
  }
}
