/*
 * Locks or unlocks the history tabs. Passing true stops swiping in the view pager and disables the
 * tab strip and each of its tabs; passing false restores them.
 */
package ui.history

import android.view.View
import android.widget.LinearLayout
import com.zenrolio.barcodeplus.ui.screen.history.HistoryFragment
import app.config2.g0_2

class TabColorUpdater(private val fragment: HistoryFragment) {
    fun update(enabled: Boolean) {
        fragment.binding22.viewPager.setUserInputEnabled(!enabled)
        // 127 while locked and 255 otherwise, passed with each color to f2.a_2.e; the indicator
        // and selected text use firstTabTitle's value, and normal text uses secondTabTitle's.
        val alpha = if (enabled) 127 else 255
        fragment.binding22.tabLayout.setSelectedTabIndicatorColor(f2.a_2.e(
            (fragment.firstTabTitle.value as Number).toInt(), alpha))
        val backgroundColors = fragment.secondTabTitle.value as Number
        val backgroundSelectedColors = fragment.firstTabTitle
        fragment.binding22.tabLayout.setTabTextColors(f2.a_2.e(backgroundColors.toInt(), alpha),
            f2.a_2.e((backgroundSelectedColors.value as Number).toInt(), alpha))

        val tabs = fragment.binding22.tabLayout.getChildAt(0) as LinearLayout
        tabs.setEnabled(!enabled)

        val iterator = g0_2(tabs).iterator()
        while (iterator.hasNext()) {
            val tab: View = iterator.next() as View
            tab.setEnabled(!enabled)
            tab.setClickable(!enabled)
        }
    }
}
