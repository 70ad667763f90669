/*
 * Context helpers: finding the Activity behind a possibly wrapped context, and copying text to the
 * clipboard with an optional toast.
 */
package com.vallavel.alliance.sys.util.android

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast

object ContextUtils {

    /**
     * The Activity behind context, unwrapping ContextWrappers; null when there is none.
     */
    fun getActivity(context: Context?): Activity? {
        var c = context
        // Follows baseContext links and stops at the first context that is not a ContextWrapper,
        // which yields null.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    fun isActivity(context: Context?): Boolean = getActivity(context) != null

    fun copyTextToClipboard(context: Context?, label: String, text: CharSequence, toast: Boolean) {
        // Returns quietly, with no toast, when context is null or yields no ClipboardManager.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        if (toast) {
            // The toast text is built from label, not from the copied text.
            Toast.makeText(context, "$label copied to clipboard", Toast.LENGTH_SHORT).show()
        }
    }
}
