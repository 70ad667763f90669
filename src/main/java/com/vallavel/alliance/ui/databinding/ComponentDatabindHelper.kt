/*
 * Binding adapters that set a TextView's visibility, text and color, and an ImageView's
 * visibility, from values looked up by key in a Component's configuration.
 */
package com.vallavel.alliance.ui.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.util.TextUtils

/**
 * Helper for databinding for components
 */
object ComponentDatabindHelper {

  /**
   * With requireAll = false, this runs when any attribute is set; unset strings arrive as null,
   * colorDefaultResId as 0, and empty or null keys skip their step.
   */
  @BindingAdapter("componentItem", "configurationKey", "configurationVisibilityKey", "colorConfigurationKey", "colorDefaultResId", requireAll = false)
  @JvmStatic
  fun setTextFromComponentConfiguration(view: TextView, componentItem: Component?, configurationKey: String? = "", configurationVisibilityKey: String? = "", colorConfigurationKey: String? = null, colorDefaultResId: Int = 0) {

    // Hide or Show the entire item based on a visibility component key -- based on the component state
    if(!configurationVisibilityKey.isNullOrEmpty()) {
      // A null component also hides the view, since the lookup yields null.
      if (componentItem?.getStringConfigurationOrNull(configurationVisibilityKey) != null)
        view.visibility = View.VISIBLE
      else
        view.visibility = View.GONE
    }

    // Set text from component configuration
    if(!configurationKey.isNullOrEmpty()){
      componentItem?.getStringConfigurationOrNull(configurationKey)?.let {
        // Strings needing parameter resolution go through ReflectionUtil first; a key with no
        // value leaves the current text unchanged.
        if(ReflectionUtil.needToResolveParameters(it))
          TextUtils.setTextToTextView(view,  ReflectionUtil.resolveParametersInString(it))
        else
          TextUtils.setTextToTextView(view, it)
      }
    }

    // Set a color based on the component state
    colorConfigurationKey?.let {
      // Runs even when componentItem is null; ColorProvider receives the null component and the
      // default resource id.
      view.setTextColor(ColorProvider.getSafeComponentColor(view.context, componentItem, it, colorDefaultResId))
    }
  }


  @BindingAdapter("componentItem", "configurationVisibilityKey")
  @JvmStatic fun shouldShowComponentField(view: ImageView, componentItem: Component?, configurationKey: String){
    view.visibility = if (componentItem?.getBooleanConfiguration(configurationKey) == true) View.VISIBLE else View.GONE
  }

}
