/*
 * Keeps all the behaviour of SubscriptionDrawerListItem and changes only the placement string it
 * reports. The promotion placement is used while PromoScheduler says a promotion is eligible.
 */
package com.zenrolio.foundation.android.userinteraction.discounts.widget

import android.content.Context
import android.util.AttributeSet
import drawer.SubscriptionDrawerListItem
import promo2.PromoScheduler

class DiscountsDrawerListItem : SubscriptionDrawerListItem {
    /**
     * This is a getter, so eligibility is checked on every read rather than fixed when the view is
     * built.
     */
    override val subscriptionPlacement
        get() = if (PromoScheduler.isPromoEligible())
            "drawer_promotion"
        else
            "subscriptionDrawerListItem"

    constructor(context: Context) : this(context, null, android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?, flags: Int) : super(context, attrs, flags)
}
