package app.subscription.ui

import app.billing.offers.BaseType
import app.billing.offers.Discount2
import app.billing.offers.Orientation
import app.billing.offers.OfferType
import app.billing.offers.SubscriptionConfig
import app.billing.offers.WinBackOffer
import app.presentation.Presenter
import app.scanner3.ColorResolver
import app.subscription.ui3.PositionListener
import app.subscription.ui3.StandardSubscriptionView
import app.subscription.ui3.DiscountSubscriptionView
import app.subscription.ui3.FeaturesPageFactory
import app.subscription.ui3.WinBackSubscriptionView
import app.carousel.ScrollPositionListener
import app.billing.offers.Subscribable
import app.text.formatTitles
import app.text.forPlan
import app.carousel.UiState

internal class AnimatorSelector(
    val config: SubscriptionConfig,
) {
    // Plans stacked: the standard page with its features list; plans side by side: the features carousel.
    val verticalAnimator = ColorResolver.createLazy<PositionListener> { StandardSubscriptionView(true) }
    val horizontalAnimator = ColorResolver.createLazy<PositionListener> { FeaturesPageFactory() }
    val fadeAnimator = ColorResolver.createLazy<PositionListener> { DiscountSubscriptionView() }
    val slideAnimator = ColorResolver.createLazy<PositionListener> { WinBackSubscriptionView() }
    var presenter: Presenter? = null

    /**
     * With no else branch, this when must cover every OfferType subtype; each branch reads a lazy,
     * so only the chosen animator is created.
     */
    fun selectAnimator(offerType: OfferType): PositionListener =
        when (offerType) {
            is BaseType -> {
                // Only a vertical layout gets its own animator; any other orientation uses the
                // horizontal one.
                if ((offerType.layout.orientation == Orientation.VERTICAL)) {
                    verticalAnimator.value
                } else {
                    horizontalAnimator.value
                }
            }
            is Discount2 -> fadeAnimator.value
            is WinBackOffer -> slideAnimator.value
        }

    /** The content page's features follow the selected plan (a Dynamic feature group has one list per plan). */
    fun renderUiState(state: UiState) {
        val page = selectAnimator(config.type) as? ScrollPositionListener ?: return
        val features = (config.type as? Subscribable)?.featuresConfig?.features?.formatTitles()?.forPlan(state.selectedPlanIndex.ordinal) ?: return
        page.updateFeatures(listOf(features))
    }
}
