package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Pulls each page towards the current one so that [nextItemVisibleDistance] pixels of the
 * neighbouring pages show at the sides.
 */
class OffsetPageTransformer(private val nextItemVisibleDistance: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pager = page.parent?.parent as? View ?: return
        val pageWidth = page.width
        val gap = (pager.width - pageWidth) / 2f
        page.translationX = -position * (gap * 2 - nextItemVisibleDistance)
    }
}
