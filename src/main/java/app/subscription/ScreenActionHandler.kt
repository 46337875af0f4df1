/*
 * Performs one of four subscription-screen actions, chosen by kind, when invoked. Kind 0 builds
 * the view model factory, 1 goes back, 2 starts a purchase of the selected plan, and any other
 * value opens a sheet explaining how the trial works. Every kind except 0 first reports a user
 * interaction to the promo handler. The purchase path logs the initiation, records the pending
 * product and sends a StartPurchase event through the view model.
 */
package app.subscription

import app.logging.Logging
import app.dialog.DialogBuilder
import app.dialog.DialogLauncher
import interactiondialog.DialogLayoutMode as DialogType
import app.dialog.DialogButton as TextResource
import app.purchase2.PurchaseManager
import app.subscription.events.ProductEventAction
import app.text2.ViewUtils2
import billing.subscription.PeriodUnit
import formatting.GeoFormatter
import analytics.AnalyticsEvent
import analytics.TimeRange as DurationRange
import analytics.TimeRangeFormatter
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder as ModuleBuilder
import com.zenrolio.barcodeplus.R

/**
 * Each instance stands for one action, because kind is fixed at construction.
 */
internal class ScreenActionHandler(
    private val owner: app.subscription.SubscriptionFragment,
    private val kind: Int,
) : kotlin.jvm.functions.Function0<Any> {
    /**
     * Only kind 0 returns a meaningful value, the built factory; every other kind returns Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val builder = ModuleBuilder()
                // The initializer is ScreenCallbackHandler id 1, which constructs
                // SubscriptionViewModel from owner.config.
                builder.addInitializer(SubscriptionViewModel::class) { ScreenCallbackHandler(owner, 1)(this) as SubscriptionViewModel }
                return builder.build()
            }

            1 -> {
                owner.promoHandler.onUserInteraction()
                // Goes through the activity's back dispatcher, so any registered back callbacks
                // run as they would for a real back press.
                owner.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                owner.promoHandler.onUserInteraction()
                val sv = owner.viewModel
                // When billing is not ready, nothing is bought: an error event is logged and
                // loading is switched off.
                if (!PurchaseManager.getInstance().client.isReady) {
                    Logging.logEvent(AnalyticsEvent("SubscriptionInitiateError"))
                    sv.sendEvent(app.subscription.LoadingEvent(false))
                } else {
                    val state = sv.stateStore.value
                    val config = sv.config
                    val offering = sv.findPlan(
                        config.type,
                        state.selectedPlanIndex,
                        state.isTrialToggleChecked
                    )
                    // When the offering has a discount product, that product is bought instead of
                    // the plain one.
                    val product = offering.discountProduct ?: offering.product
                    // openedAtMillis must be wall-clock milliseconds. For example, opening at
                    // 10000 with the time now at 25000 gives 15000 ms on screen, which
                    // TimeRangeFormatter then buckets.
                    val timeOnScreen = TimeRangeFormatter.format(
                        java.lang.System.currentTimeMillis() - sv.openedAtMillis,
                        DurationRange::class.java
                    )
                    val selectedIndex = sv.stateStore.value.selectedPlanIndex
                    val selectedOffer = ViewUtils2.getOfferByIndex(config.type, selectedIndex)
                    Logging.logEvent(
                        Logging.buildParams(
                            "SubscriptionInitiate", ProductEventAction(
                                ViewUtils2.getProductPeriodLabel(product),
                                config.placement,
                                timeOnScreen,
                                config.analyticsType,
                                selectedOffer,
                                config.type,
                                sv.stateStore.value.isTrialToggleChecked,
                                "base_subscription",
                                config.paywallCustomization
                            )
                        )
                    )
                    // This is set before StartPurchase is sent, so whatever handles that event
                    // already sees the pending product.
                    sv.pendingProduct = product
                    sv.sendEvent(app.subscription.StartPurchase(product, config.offering))
                }
            }

            else -> {
                owner.promoHandler.onUserInteraction()
                val state = owner.viewModel.stateStore.value
                // The click is logged only while the trial toggle is on, but the sheet opens
                // either way.
                if (state.isTrialToggleChecked) {
                    Logging.logEvent(AnalyticsEvent("SubscriptionScreenHowTrialWorksClick"))
                }
                val activity = owner.requireActivity()
                val state2 = owner.viewModel.stateStore.value
                val builder = DialogBuilder(GeoFormatter.dialogTitle(state2, activity))
                // A lifetime plan gets the limited-offer text. Otherwise a positive intro period,
                // such as 7, is formatted into the trial message, and anything else gets the
                // generic explanation.
                val message = when {
                    ViewUtils2.getPrimarySpec(state2).period.unit == PeriodUnit.FOREVER -> {
                        activity.getString(R.string.offer_limited_available_title)
                    }

                    ViewUtils2.getPrimarySpec(state2).introOfferPeriod > 0 -> {
                        activity.getString(
                            R.string.pricing_trial_available_fmt,
                            ViewUtils2.getPrimarySpec(state2).introOfferPeriod
                        )
                    }

                    else -> activity.getString(R.string.pricing_how_trial_works_4)
                }
                builder.message = message
                builder.button = TextResource(2131886557)
                // The sheet takes its dark theme and its interaction-dialog theme from the
                // fragment's config.
                builder.type = DialogType.SHEET
                builder.darkTheme = owner.config.darkTheme
                builder.interactionDialogTheme = owner.config.interactionDialogTheme
                val dialog = builder.build()
                DialogLauncher.start(activity, dialog)
            }
        }
        return Unit
    }
}
