package app.subscription

import com.zenrolio.barcodeplus.R

/** Styleables of the subscription views: index 0 backgroundColors, 1 rippleColor. */
object SubscriptionAttrs {
    @JvmField
    val SubscriptionDrawerListItem: IntArray = R.styleable.SubscriptionDrawerListItem
}
