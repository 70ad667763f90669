// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served by any registry: an image
// view the user can pinch-zoom, drag and double-tap back to fit.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val zoom = Matrix()
    private var zoomLevel = 1f

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = (zoomLevel * detector.scaleFactor).coerceIn(1f, MAX_ZOOM) / zoomLevel
            zoomLevel *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (zoomLevel <= 1f) return false
            zoom.postTranslate(-dx, -dy)
            apply()
            return true
        }

        // A double tap always returns to fit here. PhotoView instead steps the zoom up on double
        // taps before going back to fit.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoom.reset()
            zoomLevel = 1f
            apply()
            return true
        }
    })

    /** Zooms the laid-out image; the zoomed image keeps covering the view, never dragged past its edges. */
    private fun apply() {
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val mapped = RectF(bounds)
        zoom.mapRect(mapped)
        val dx = when { mapped.left > 0 -> -mapped.left; mapped.right < bounds.right -> bounds.right - mapped.right; else -> 0f }
        val dy = when { mapped.top > 0 -> -mapped.top; mapped.bottom < bounds.bottom -> bounds.bottom - mapped.bottom; else -> 0f }
        zoom.postTranslate(dx, dy)
        invalidate()
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        val save = canvas.save()
        canvas.concat(zoom)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        gestures.onTouchEvent(event)
        parent?.requestDisallowInterceptTouchEvent(zoomLevel > 1f)
        return true
    }

    private companion object {
        const val MAX_ZOOM = 3f
    }
}
