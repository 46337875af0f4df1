/*
 * Supplies a ViewPager2 with two fixed tabs, all history items and favorites, each pairing a title
 * with a fragment factory. The titles are resolved from the host fragment's resources when the
 * adapter is constructed, so the fragment must already have a context by then.
 */
package ui.history

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.barcode.history.HistoryAllItemFragment
import app.barcode.history.HistoryFavoriteFragment
import com.zenrolio.barcodeplus.R

class SubscriptionPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * The order of this list fixes each tab's position: 0 is all history and 1 is favorites.
     */
    val items = listOf(
        TabPage(
            name = fragment.getString(R.string.history_title),
            create = { HistoryAllItemFragment() }
        ),
        TabPage(
            name = fragment.getString(R.string.favorites_title),
            create = { HistoryFavoriteFragment.newInstance() }
        ),
    )

    override fun createFragment(position: Int): Fragment {
        // A new fragment is built on each call. Any position outside 0..1 throws.
        return items[position].create()
    }

    fun getTabTitle(position: Int): String = items[position].name

    override fun getItemCount(): Int {
        return items.size
    }
}
