/*
 * A compact menu item that shows a named drawable in an ImageView, tinted when tintColor is set,
 * and opens a stored deep link on tap. Each constructor inflates vw_small_menu_item into this
 * FrameLayout, after initBaseAttributes when attributes are given, and binds the click handler
 * once. tintColor must be set before setIdentifier, since the tint is applied only while that call
 * resolves the image.
 */
package com.vallavel.alliance.ui.views.menu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.initBaseAttributes
import timber.log.Timber

class SmallMenuItem : FrameLayout, ICustomMenuItem {

    private var mMenuImage: ImageView? = null
    override var mDeepLink: String? = null
    override var tintColor: Int? = null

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
        View.inflate(context, R.layout.vw_small_menu_item, this)

        // The inflated layout must contain toolbar_menu_item_image as an ImageView, or this cast
        // throws during construction.
        mMenuImage = findViewById<View>(R.id.toolbar_menu_item_image) as ImageView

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
        val id = context.resources.getIdentifier( identifier, "drawable", context.packageName)
        // An unknown name gives id 0 and skips the update. Otherwise a non-null tintColor takes
        // the tinted path, and a null one sets the resource directly.
        if (id > 0 && mMenuImage != null) {

            tintColor?.let {
                loadImageWithDrawable(id, it)
            } ?: run {
                mMenuImage?.setImageResource(id)
            }
        }
    }

    private fun loadImageWithDrawable(resId: Int, color: Int) {
        // The tint is set on the wrapped drawable, which is the one the ImageView shows; a null
        // drawable leaves the image unchanged.
        ResourcesCompat.getDrawable(resources, resId, null)?.let {
            val wrappedDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrappedDrawable, color)
            mMenuImage?.setImageDrawable(wrappedDrawable)
        }
    }

    override fun setDeepLink(link: String?) {
        this.mDeepLink = link
    }
}
