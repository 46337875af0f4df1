package app.subscription.ui3

import android.widget.TextView
import app.billing.offers.DiscountBlockConfig

/**
 * One tick of the discount page's countdown: rewrites [expireView] with the time left to the sale's
 * end, which posts the next tick a second later while the view stays attached.
 */
internal class ExpireTextUpdater(
    private val view: TextView,
    private val owner: DiscountSubscriptionView,
    private val config: DiscountBlockConfig,
    private val expireView: TextView,
) : Runnable {
    override fun run() {
        if (view.isAttachedToWindow) owner.updateExpireText(config, expireView)
    }
}
