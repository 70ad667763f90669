/*
 * Puts text into a TextView, rendering it as HTML when it looks like HTML. Each link's URLSpan is
 * replaced with a ClickableSpan that opens the URL through PackageUtils.safeLaunchUrl.
 */
package com.vallavel.alliance.ui.util

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.vallavel.alliance.sys.util.android.PackageUtils

object TextUtils {

    fun setTextToTextView(view: TextView, text: String) {
        if (isTextHtml(text)) setTextViewHTML(view, text) else view.text = text
    }

    /**
     * Treats the text as HTML when it contains a closing anchor or paragraph tag.
     */
    fun isTextHtml(text: String): Boolean {
        // Other markup does not count, so "<b>bold</b>" is set as plain text with its tags
        // visible.
        return text.contains("</a>") || text.contains("</p>")
    }

    fun setTextViewHTML(text: TextView, html: String?) {
        val sequence = Html.fromHtml(html)
        val strBuilder = SpannableStringBuilder(sequence)
        // The spans are collected from the builder, so they can be replaced in that same builder.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        // ClickableSpan only receives taps when the view uses a LinkMovementMethod.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                PackageUtils.safeLaunchUrl(widget.context, span.url)
            }
        }
        // The new span reuses the range and flags of the URLSpan. The URLSpan is then removed, so
        // only the new span handles taps.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }
}
