package app.drawer2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import app.barcode.screen.MainScreenClickListener
import app.barcode.screen.MainScreenClickListener2
import app.main.BaseApplication
import app.rating.RatingIntentFactory
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import crosspromotion.CrossPromotionApp
import drawer.DrawerItemClickListener
import rating.RatingConfigProvider

/**
 * Fills the main screen's drawer: its items, each of which opens its screen once the drawer has
 * closed (the subscription, remove-ads and debug items answer their own clicks). promoApps and
 * onPromoAppClick are for the cross-promotion list under the items, which stays empty while the
 * apps carry no store entries.
 */
class CrossPromoDrawerSetup(
    private val drawer: CrossPromotionDrawerLayout,
    val promoApps: List<CrossPromotionApp>,
    private val container: ViewGroup,
    val onPromoAppClick: Any,
) {

    fun run() {
        val activity = drawer.context as MainScreenActivity
        val content = LayoutInflater.from(activity).inflate(R.layout.drawer_content_stub, container, false)
        container.addView(content)
        for ((itemId, onClick) in actions(activity)) {
            content.findViewById<View>(itemId)!!.setOnClickListener { item -> openAfterClosing(item, onClick) }
        }
    }

    /** What each item does. */
    private fun actions(activity: MainScreenActivity): Map<Int, View.OnClickListener> = mapOf(
        // The history is the main screen's own list: it comes back out of search and selection.
        R.id.drawerHistory to View.OnClickListener { activity.viewModel.resetModes() },
        R.id.drawerCreate to MainScreenClickListener(activity, 2),
        R.id.drawerSettings to MainScreenClickListener2(activity, 0),
        R.id.drawerThemes to MainScreenClickListener2(activity, 1),
        R.id.drawerFeedback to MainScreenClickListener2(activity, 2),
        R.id.adaptive_settings to MainScreenClickListener2(activity, 3),
        R.id.drawerRate to View.OnClickListener {
            val config = (BaseApplication.getInstance() as RatingConfigProvider).getRatingConfig()
            activity.startActivity(RatingIntentFactory.createIntent(activity, config))
        },
    )

    /**
     * The click is held by the drawer and runs once the drawer has closed; the drawer is locked
     * closed until then, so it is not dragged open again in between.
     */
    private fun openAfterClosing(item: View, onClick: View.OnClickListener) {
        DrawerItemClickListener(1, item.context, onClick).onClick(item)
    }
}
