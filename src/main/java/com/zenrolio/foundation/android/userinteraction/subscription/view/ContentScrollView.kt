/*
 * Scroll container that paints an optional background image behind its content and clips later
 * drawing to the visible area below clipOffset. setBackgroundImageResId picks the image and turns
 * drawing on. onDraw paints the image and sets the clip on each pass. Each scroll change goes to
 * scrollListener with the offset and whether the top or bottom end is reached.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.zenrolio.foundation.android.userinteraction.subscription.R
import subscription2.PlanSelectionListener

internal class ContentScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var scrollListener: PlanSelectionListener? = null
    /**
     * Pixels at the top of the visible area that are left out of the clip set in onDraw.
     */
    var clipOffset: Int = 0
    /**
     * -1 means no background is drawn; any other value enables the image branch in onDraw.
     */
    var backgroundIndex = -1
    var scrollObserver: app.scroll.ScrollObserver? = null
        private set

    /** The screen's scroll observer, kept for the page's scroll callbacks. */
    fun setScrollObserver(observer: app.scroll.ScrollObserver?) {
        scrollObserver = observer
    }

    /** Paints the page's background image ([resId]) behind the content. */
    fun setBackgroundImageResId(resId: Int) {
        backgroundIndex = resId
        imageDrawable = if (resId != -1) ContextCompat.getDrawable(context, resId) else null
        // ViewGroups skip onDraw by default, so without this the image would never be painted.
        setWillNotDraw(false)
        invalidate()
    }
    val drawableResId get() = R.drawable.bg_inter_plans_base

    private val backgroundDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.bg_inter_plans_base)!!
    }

    private var imageDrawable: Drawable? = null

    override fun onDraw(canvas: Canvas) {
        if (backgroundIndex != -1) {
            val drawable = imageDrawable ?: backgroundDrawable
            // The height follows the image's aspect ratio at full view width: a 1080x540 image in
            // a 720-wide view is drawn 360 pixels tall.
            val imageRatio = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat()
            val backHeight = (imageRatio * width).toInt()
            drawable.setBounds(0, 0, width, backHeight)
            drawable.draw(canvas)
        }

        // The clip stays on the canvas for what is drawn after this method, and it moves with
        // scrollY so it always covers the on-screen part.
        canvas.clipRect(0, scrollY + clipOffset, width, scrollY + height)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onPlanSelected(
            scrollY,
            scrollY == 0,
            scrollY == getChildAt(0).height - height
        )
    }
}
