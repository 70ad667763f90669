package com.vallavel.alliance.ui.adapters.handlers

import android.content.Context

/**
 * ItemClickHandler is a utility class for handling clicks on items.
 */
object AllianceItemClickHandler {
  /**
   * Handles a click on an item, optionally together with a secondary item
   */
  @JvmStatic
  @JvmOverloads
  fun onClick(context: Context, item: Any, secondaryItem: Any? = null): Unit {}
}
