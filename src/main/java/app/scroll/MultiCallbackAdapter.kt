package app.scroll

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Kind 6: the carousels' page indicator, a dot per page (tabs with no text). */
class MultiCallbackAdapter(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        require(kind == 6) { "MultiCallbackAdapter kind $kind" }
        tab.text = null
        tab.contentDescription = (position + 1).toString()
    }
}
