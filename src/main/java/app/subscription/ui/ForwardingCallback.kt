/*
 * Adapts a one-argument callback to one of PricesView's handlers chosen by kind. Kind 0 forwards a
 * ProductSelection, kind 1 a dismiss, and any other kind an enabled flag.
 */
package app.subscription.ui

import android.view.View
import app.billing.offers.ProductSelection

internal class ForwardingCallback(val owner: PricesView, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // An argument of the wrong type for the kind throws ClassCastException.
        when (kind) {
            0 -> (p1 as ProductSelection).let { owner.onItemSelected?.invoke(it) }
            1 -> (p1 as View).let { owner.onDismiss?.invoke() }
            else -> (p1 as Boolean).let { owner.onEnabledChanged?.invoke(it) }
        }
    }
}
