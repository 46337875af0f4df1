/*
 * Base activity that starts billing observation as soon as content is set. Every setContentView
 * overload calls super first and then initBilling. That registers a BillingListener with id 0 for
 * this activity, then calls onBillingReady, so subclasses can rely on their views existing in that
 * callback.
 */
package app.advertising

import android.view.View
import android.view.ViewGroup
import app.billing.SubscriptionObserver
import app.main.LocalizedActivity
import app.purchase2.PurchaseManager
import billing.subscription.Product

abstract class SubscriptionBaseActivity : LocalizedActivity, SubscriptionObserver {

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    abstract fun isSubscriptionActive(): Boolean

    abstract fun onProductUpdated()

    open fun onProductRestored(product: Product) {}

    abstract fun onBillingReady()

    final override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        initBilling()
    }

    /**
     * This overload is not final, so a subclass that overrides it must call super or billing is
     * never initialised for that path.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        initBilling()
    }

    final override fun setContentView(resId: Int) {
        super.setContentView(resId)
        initBilling()
    }

    /**
     * Each call registers a new listener, so setting content twice registers twice.
     */
    open fun initBilling() {
        val purchaseManager = PurchaseManager.getInstance()
        val listener = BillingListener(this, 0)
        purchaseManager.observeStatus(this, listener)
        onBillingReady()
    }
}
