package ui.history

import androidx.fragment.app.Fragment

/**
 * Adapter that supplies one page per entry in items; the page count and page order both come from
 * that list.
 */
class SubscriptionPagerAdapter(fragment: Fragment) : x3.f_2(fragment) {
    /**
     * Titles are resolved at construction, so the fragment must already be attached to a context.
     */
    val items = listOf(
        TabItem(
            title = fragment.getString(R.string.history_title),
            fragmentFactory = { HistoryFragment() }
        ),
        TabItem(
            title = fragment.getString(R.string.mygenerated_title),
            fragmentFactory = { MyGeneratedFragment() }
        ),
    )

    override fun c(position: Int): Fragment {
        // A new fragment instance is built on every call; position must be in 0 until items.size.
        return items[position].fragmentFactory()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
