/*
 * One click listener whose id picks among three actions, with ctx and view reinterpreted for each
 * id. Id 0 logs a click and opens the in-house subscription screen. Id 1 hands the click to a
 * cross-promotion drawer host instead of running it now. Any other id shows the toolbar menu
 * bottom sheet. Each branch casts ctx and view, so the creator must pass the types its id expects
 * or onClick throws ClassCastException.
 */
package drawer

import android.content.Context
import android.view.View
import analytics.AnalyticsEvent
import app.barcode.screen.DeselectAll
import app.barcode.screen.ListState
import app.barcode.screen.SelectAll
import app.barcode.screen.SelectionAction
import app.purchase2.PurchaseManager
import app.history.CommonClickListener
import app.listeners.CrossPromotionLayoutHolder
import app.logging.Logging
import app.menu2.MenuBottomSheetDialogFragment
import app.scanner3.ColorResolver
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import com.zenrolio.foundation.android.components.drawer.DrawerTextItem
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout

class DrawerItemClickListener(
    private val id: Int,
    private val ctx: Any,
    private val view: Any
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (id) {
            0 -> {
                Logging.logEvent(AnalyticsEvent("SubscriptionDrawerListItemClick"))
                val purchaseManager = PurchaseManager.getInstance()
                // The activity is found from ctx, while the placement is read from the item at
                // click time, so a subclass override of subscriptionPlacement is honoured.
                val activity = ColorResolver.findActivity(ctx as Context)
                val placement = (view as SubscriptionDrawerListItem).subscriptionPlacement
                purchaseManager.inHouseConfiguration.showSubscription(activity, placement)
            }
            1 -> {
                // Without a drawer host the click cannot be deferred, so it fails loudly rather
                // than running the action directly.
                val host = DrawerTextItem.findDrawerHost(it) as CrossPromotionLayoutHolder?
                if (host == null) {
                    throw IllegalStateException("CrossPromotionDrawerLayout was not supplied".toString())
                }
                host as CrossPromotionDrawerLayout
                // The wrapped listener and clicked view are stored as the host's pending action,
                // not invoked here.
                host.pendingClickAction = CommonClickListener(11, view as View.OnClickListener, it)
                // Locks the drawer closed
                host.setDrawerLockMode(1)
            }
            else -> {
                val actions: MutableList<SelectionAction> = ArrayList()
                // Here ctx carries the current list state, and the menu holds just one selection
                // action chosen from it.
                if (ctx as ListState == ListState.SELECT_ALL) {
                    actions.add(SelectAll)
                } else {
                    actions.add(DeselectAll)
                }
                val dialog = MenuBottomSheetDialogFragment.Companion
                val fragmentManager = (view as MainScreenActivity).getSupportFragmentManager()
                dialog.show(fragmentManager, actions, "REQUEST_KEY_TOOLBAR_MENU")
            }
        }
    }
}
