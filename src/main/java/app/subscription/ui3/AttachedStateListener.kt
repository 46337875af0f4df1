/*
 * Attach listener that fires once: on first attach it unregisters itself, then posts a LogoItem
 * built from the title, subtitle, owner and discount config to run one second later.
 */
package app.subscription.ui3

import android.os.Handler
import android.view.View
import android.widget.TextView
import app.billing.offers.DiscountBlockConfig
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AttachedStateListener(
    private val view: View,
    private val titleView: TextView,
    private val owner: DiscountSubscriptionView,
    private val listener: DiscountBlockConfig,
    private val subtitleView: TextView,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        // Relies on titleView being attached too, since an unattached view has no handler.
        val handler: Handler = titleView.handler
        handler.postDelayed(
            LogoItem(
                titleView,
                owner,
                listener,
                subtitleView
            ), 1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        )
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
