/*
 * A FrameLayout that first draws its children and then erases a curved band along its bottom edge,
 * so the content ends in a concave arc with transparent pixels below it. onLayout rebuilds the
 * path for the current size, and dispatchDraw fills that path with a CLEAR paint after the
 * children are drawn.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import compat.ColorCompat

internal class ImageClipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val path = Path()

    @Suppress("DEPRECATION")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = ColorCompat.getColor(context, android.R.color.white)
        it.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // A software layer gives the view its own offscreen bitmap, so CLEAR removes only this
        // view's pixels and does not punch through what lies behind it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after super.dispatchDraw so the erase covers the children drawn before it.
        canvas.drawPath(path, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        path.reset()

        // The local named width holds the view's height, and height holds its width.
        val width = this.height.toFloat()
        val height = this.width.toFloat()

        // The region starts at the bottom-left corner and rises by 15% of the view height. Two
        // quadratic curves then dip to the bottom center and rise again on the right. For a
        // 400x200 view, the sides start 30 px above the bottom. The fill closes the shape along
        // the bottom edge.
        path.setLastPoint(0f, width)
        path.lineTo(0f, width - CURVE_HEIGHT * width)
        path.quadTo(height / 4, width, height / 2, width)
        path.quadTo(height - (height / 4), width, height, width - CURVE_HEIGHT * width)
        path.lineTo(height, width)
    }

    private companion object {
        const val CURVE_HEIGHT = 0.15f
    }
}
