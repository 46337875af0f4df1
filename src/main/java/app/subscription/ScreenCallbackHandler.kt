/*
 * Handles one-argument subscription-screen callbacks, selected by id. Id 0 reacts to the trial
 * toggle, 1 creates the view model, 2 handles a back press, and any other id selects a plan. The
 * argument is cast to the type each id expects, so a Boolean, a back callback or a
 * ProductSelection must be passed to match, or the cast throws. A back press can show a one-time
 * follow-up offer before the close is logged.
 */
package app.subscription

import app.logging.Logging
import androidx.activity.OnBackPressedCallback as BackCallback
import app.billing.offers.BaseType
import app.billing.offers.ExtendedTrial
import app.billing.offers.ProductSelection
import app.offer.followup.Defaults
import app.subscription.events.PlanEventAction as PaddingUpdater
import app.text2.ViewUtils2
import app.offers.trial.TrialPlanUtils
import analytics.AnalyticsEvent

internal class ScreenCallbackHandler(
    private val owner: app.subscription.SubscriptionFragment,
    private val id: Int,
) : kotlin.jvm.functions.Function1<Any?, Any> {
    /**
     * Returns the new view model for id 1 and Unit for every other id.
     */
    override fun invoke(value: Any?): Any {
        when (id) {
            0 -> {
                val trialEnabled = value as Boolean
                if (trialEnabled) {
                    Logging.logEvent(AnalyticsEvent("SubscriptionScreenTrialActivate"))
                }
                owner.promoHandler.onUserInteraction()
                val sv = owner.viewModel
                // Plans are updated for the new toggle state before the current selection is
                // checked for intro-offer eligibility.
                sv.updatePlans(trialEnabled)
                if (trialEnabled) {
                    val config = sv.config
                    val currentSpec = TrialPlanUtils.planAt(
                        ViewUtils2.getCurrentOffer(config.type),
                        sv.stateStore.value.selectedPlanIndex
                    )
                    // Fall back to the first plan that is available with the trial
                    if (!sv.isIntroOfferEligible(currentSpec)) {
                        val offer = ViewUtils2.getCurrentOffer(config.type)
                        val target = when {
                            // For example, if the first plan is not eligible but the second is,
                            // SECOND is selected. When none is eligible, FIRST is used anyway.
                            sv.isIntroOfferEligible(offer.first) -> ProductSelection.FIRST
                            sv.isIntroOfferEligible(offer.second) -> ProductSelection.SECOND
                            sv.isIntroOfferEligible(offer.third) -> ProductSelection.THIRD
                            else -> ProductSelection.FIRST
                        }
                        sv.select(target)
                    }
                }
            }

            1 -> return app.subscription.SubscriptionViewModel(owner.config)

            2 -> {
                val callback = value as BackCallback
                // The callback is disabled on every back press, whether or not the follow-up offer
                // is shown, so the dispatcher skips it on later presses.
                callback.isEnabled = false
                val sv = owner.viewModel
                val state = sv.stateStore.value
                val config = sv.config
                // While loading, the follow-up offer is skipped and the screen closes directly.
                if (!state.isLoading) {
                    val discountAvailable = (config.type as? BaseType)?.followupOffer
                    if (discountAvailable != null) {
                        // first throws if no offering holds the follow-up product, so the
                        // offerings must include it.
                        val discountProductOffering = sv.offerings.first { it.product == discountAvailable.product }
                        // A trial follow-up needs a product with trial days; the offer is shown only once
                        val shouldShowFollowup = if (discountAvailable is ExtendedTrial && discountProductOffering.trial <= 0) false else !Defaults.store.getBoolean(
                            "subscription_followup_offer_shown",
                            false
                        )
                        // Returning here skips the close event and the SubscriptionClose log.
                        if (shouldShowFollowup) {
                            sv.sendEvent(app.subscription.ShowFollowupOffer(discountAvailable, discountProductOffering, sv.openedAtMillis))
                            return Unit
                        }
                    }
                }
                // Reached while loading, when there is no follow-up offer, or when it should not
                // be shown.
                sv.sendEvent(app.subscription.LogoItem)
                Logging.logEvent(Logging.buildParams("SubscriptionClose", PaddingUpdater(config.placement, config.analyticsType, config.type, config.paywallCustomization)))
            }

            else -> {
                val planIndex = value as ProductSelection
                owner.promoHandler.onUserInteraction()
                owner.viewModel.select(planIndex)
            }
        }
        return Unit
    }
}
