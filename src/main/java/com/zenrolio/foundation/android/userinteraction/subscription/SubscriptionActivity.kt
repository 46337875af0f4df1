/*
 * Hosts a subscription paywall screen whose fragment, theme and night mode all come from a
 * SubscriptionConfig read from the launching intent. onCreate applies the look, registers purchase
 * callbacks, listens for a purchase result from the fragment, and on first creation emits an open
 * event and adds the fragment. finish reports whether that purchase result arrived, so every exit
 * path, back press included, returns the same result shape. buildOfferingInfo turns a product and
 * its store offerings into the price and billing labels the paywall shows.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import app.config.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.subscription.SubscriptionUtils
import app.subscription.purchase.PurchaseCallbacks
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ActivitySubscriptionBinding
import events.AnalyticsProperty
import events.NamedEvent
import app.subscription.SubscriptionFragment as SubscriptionDiscountFragment
import app.subscription.SubscriptionFragment
import app.subscription.SubscriptionFragment as SubscriptionNewFragment
import app.subscription.SubscriptionFragment as SubscriptionWinbackFragment
import helpers.getMonths
import kotlin.NoWhenBranchMatchedException
import paywall.ProductOffering
import app.billing.offers.SubscriptionConfig
import model.getConfig
import billing.subscription.PurchaseProduct as ConsumablePurchase
import billing.subscription.Product
import billing.subscription.ProductDetails as ProductOffer
import billing.subscription.MonthlySubscription as SubscriptionMonthly
import billing.subscription.BaseProduct as SubscriptionProduct
import billing.subscription.TrimonthlySubscription as SubscriptionQuarterly
import billing.subscription.SemiannualSubscription as SubscriptionSemiAnnual
import billing.subscription.WeeklySubscription as SubscriptionWeekly
import billing.subscription.AnnualSubscription as SubscriptionYearly
import app.purchase2.PurchaseManager
import app.purchase.ActivityViewFinder as ActivityContentViewFinder
import app.subscription.OpenEvent as OpenAction
import ui.observe
import app.util.AppUtils
import app.viewbinding.ActivityViewBinder
import viewbinding.activityBinding

internal class SubscriptionActivity : BaseActivity(R.layout.activity_subscription) {

    private val binding: ActivitySubscriptionBinding by activityBinding(
        ActivityBindingReference(
            ActivityViewBinder(ActivitySubscriptionBinding::class.java, ActivityContentViewFinder(-1, this))
        )
    )
    /**
     * Lazy, so the intent is first read in onCreate, before super.onCreate, where the theme is
     * chosen.
     */
    val config: SubscriptionConfig by lazy { intent.getConfig() }
    private val resultListeners = ArrayList<Any>()
    private val pendingStates = ArrayList<Any>()
    private var retryCount: Int = 0
    private var purchased: Boolean = false
    private val createdAtMillis = System.currentTimeMillis()

    /**
     * The result is always RESULT_OK; callers tell a purchase from a dismissal only by the
     * EXTRA_PURCHASED boolean.
     */
    override fun finish() {
        SubscriptionUtils.events.tryEmit(DestroyAction)

        val resultIntent = Intent().putExtra(EXTRA_PURCHASED, purchased)
        // Set before super.finish so the result is attached when the activity closes.
        setResult(RESULT_OK, resultIntent)
        super.finish()
    }

    /** Forwards results to the hosted fragment (the follow-up offer's close, 25698), which cannot receive them directly here. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.container)?.onActivityResult(requestCode, resultCode, data)
    }

    fun observeConfig() {
        // Once the activity is finishing nothing is observed; the callback given for these four
        // config values closes the screen.
        if (isFinishing) return
        observe(config.dialogTheme, config.isDarkTheme, config.isVibrationEnabled, config.isSoundEnabled) {
            finish()
        }
    }

    fun buildOfferingInfo(
        product: Product,
        offerings: List<ProductOffer>
    ): ProductOffering {
        // Throws NoSuchElementException if no offering shares the product's sku.
        val offering = offerings.first { it.sku == product.sku }
        val price = offering.price
        // Puts a line break after the number so the label spans two lines
        val priceLabel = when (product) {
            is SubscriptionWeekly -> Regex("%d ?")
                .replace(resources.getQuantityText(R.plurals.plan_price_weekly, 1), "%d\n")
                .format(1)

            is SubscriptionMonthly, is SubscriptionQuarterly, is SubscriptionSemiAnnual -> {
                // Each of these three types is treated as a SubscriptionProduct so getMonths can
                // supply both the plural quantity and the number shown.
                val months = (product as SubscriptionProduct).getMonths()
                Regex("%d ?")
                    .replace(resources.getQuantityText(R.plurals.plan_price_months, months), "%d\n")
                    .format(months)
            }

            is SubscriptionYearly -> Regex("%1\\\$d ?")
                .replace(getString(R.string.plan_price_yearly), "%1\\\$d\n")
                .format(1)

            is ConsumablePurchase -> Regex("\u221e ?")
                .replace(getString(R.string.plan_price_once), "\u221e\n")
        }

        // Same strings as priceLabel but formatted directly, so the text stays on one line.
        val billingLabel = when (product) {
            is SubscriptionWeekly -> resources.getQuantityString(
                R.plurals.plan_price_weekly, 1,
                1
            )

            is SubscriptionMonthly, is SubscriptionQuarterly, is SubscriptionSemiAnnual -> {
                val months = (product as SubscriptionProduct).getMonths()
                resources.getQuantityString(R.plurals.plan_price_months, months, months)
            }

            is SubscriptionYearly -> getString(R.string.plan_price_yearly, 1)

            is ConsumablePurchase -> getString(R.string.plan_price_once)
        }

        // Repeats the sku lookup above, so the trial days come from the same offering as the
        // price.
        val freeTrial = offerings.first { it.sku == product.sku }.trialDays

        return ProductOffering(product, price, priceLabel, billingLabel, freeTrial)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are set before super.onCreate so they apply when the layout is
        // inflated.
        delegate.localNightMode = if (config.isDarkTheme) MODE_NIGHT_YES else MODE_NIGHT_NO
        setTheme(config.theme)
        super.onCreate(savedInstanceState)

        PurchaseManager.getInstance().addListener(this, PurchaseCallbacks(this))
        // Any result under "RC_PURCHASE" marks the purchase, whatever its bundle holds; finish
        // later reports it.
        supportFragmentManager.setFragmentResultListener(
            "RC_PURCHASE",
            this
        ) { _, _ ->
            purchased = true
        }

        // Only on first creation; after recreation the fragment manager restores the fragment and
        // no second open event is emitted.
        if (savedInstanceState == null) {
            SubscriptionUtils.events.tryEmit(OpenAction(config.type))

            supportFragmentManager.commit {
                // Ordinals 0 to 4 each get a fragment holding this activity's config; all the
                // aliases import the same class, and any other ordinal throws.
                val fragment: Fragment = when (config.type.ordinal) {
                    0 -> SubscriptionFragment().apply { this.config = this@SubscriptionActivity.config }
                    1, 2 -> SubscriptionNewFragment().apply {
                        this.config =
                            this@SubscriptionActivity.config
                    }

                    3 -> SubscriptionDiscountFragment().apply {
                        this.config =
                            this@SubscriptionActivity.config
                    }

                    4 -> SubscriptionWinbackFragment().apply { this.config = this@SubscriptionActivity.config }
                    else -> throw NoWhenBranchMatchedException()
                }
                replace(R.id.container, fragment)
            }
        }

        // Unlike the block above, these analytics events are logged on every onCreate, recreation
        // included, with promoLabel fixed to "no".
        val event = NamedEvent(
            "SubscriptionOpen",
            AnalyticsProperty(config.placement, "placement"),
            AnalyticsProperty(config.subscriptionType, "type"),
            AnalyticsProperty("no", "promoLabel")
        )
        Analytics.logEvent(event)

        Analytics.logStandardEvent("view_item")
        Analytics.logStandardEvent("add_to_cart")

        val dispatcher = onBackPressedDispatcher
        // Back presses go through finish, so the purchase result is still set.
        AppUtils.addBackPressedCallback(dispatcher, this) {
            finish()
        }
    }

    companion object {
        /**
         * Key of the boolean extra in the result intent, true only if a purchase result was
         * received.
         */
        const val EXTRA_PURCHASED = "com.zenrolio.foundation.android.userinteraction.subscription.EXTRA_PURCHASED"
    }
}
