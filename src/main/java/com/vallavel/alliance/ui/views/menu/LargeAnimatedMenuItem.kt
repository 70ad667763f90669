/*
 * A toolbar menu item that shows a drawable resource through a Fresco SimpleDraweeView with
 * animations auto-playing, and opens a stored deep link when tapped. Constructors read base
 * attributes when an AttributeSet is given, then inflate the layout and wire the click handler.
 * setIdentifier later swaps the image, and setDeepLink changes what the next tap opens.
 */
package com.vallavel.alliance.ui.views.menu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.initBaseAttributes
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import timber.log.Timber

class LargeAnimatedMenuItem : FrameLayout, ICustomMenuItem {

    private var mMenuImage: SimpleDraweeView? = null
    override var mDeepLink: String? = null
    override var tintColor: Int? = null

    /**
     * There is no AttributeSet here, so initBaseAttributes is skipped.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBaseAttributes(attrs)
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.vw_toolbar_animated_image, this)

        mMenuImage = findViewById(R.id.toolbar_sponsor_image)

        // A null or empty link makes the tap do nothing. If no activity handles the parsed URI and
        // an ActivityNotFoundException is thrown, it is logged rather than crashing the view.
        setOnClickListener {
            if(!mDeepLink.isNullOrEmpty()) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mDeepLink))
                    PackageUtils.safeLaunchIntent(context, intent)
                }catch (e: ActivityNotFoundException){
                    Timber.i("Activity not found that can handle this deeplink")
                }
            }
        }
    }

    override fun setIdentifier(identifier: String?) {
        // getIdentifier returns 0 for an unknown or null name, so the image is left unchanged in
        // that case.
        val id = context.resources.getIdentifier(identifier, "drawable", context.packageName)
        if (id > 0) {
            val uri = Uri.Builder()
                .scheme("res")
                .path(id.toString())
                .build()

            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build()

            mMenuImage?.controller = controller
        }
    }

    override fun setDeepLink(link: String?) {
        this.mDeepLink = link
    }
}
