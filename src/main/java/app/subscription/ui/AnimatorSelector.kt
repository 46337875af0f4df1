/*
 * Picks the page listener that matches the configured offer type and pushes the selected plan's
 * feature titles to it. Each offer kind maps to its own lazily built PositionListener, and a
 * BaseType is further split by layout orientation. renderUiState reuses selectAnimator, so it
 * always addresses the same instance that selection returns.
 */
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
import app.dispatch2.DependencyFactory
import app.carousel.ScrollPositionListener
import app.billing.offers.Subscribable
import app.text.formatTitles
import app.text.forPlan
import app.carousel.UiState

internal class AnimatorSelector(
    val config: SubscriptionConfig,
) {
    /**
     * Each lazy is built only the first time its offer kind is selected, so a selector holds at
     * most one instance per kind.
     */
    val verticalAnimator = ColorResolver.createLazy<PositionListener>(DependencyFactory(2))
    val horizontalAnimator = ColorResolver.createLazy<PositionListener>(DependencyFactory(3))
    val fadeAnimator = ColorResolver.createLazy<PositionListener>(DependencyFactory(4))
    val slideAnimator = ColorResolver.createLazy<PositionListener>(DependencyFactory(5))
    var presenter: Presenter? = null

    /**
     * The when returns a value with no else branch, so it must cover every OfferType case.
     */
    fun selectAnimator(offerType: OfferType): PositionListener =
        when (offerType) {
            is BaseType -> {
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
        // Only a ScrollPositionListener can take features; for any other page the state is
        // ignored.
        val page = selectAnimator(config.type) as? ScrollPositionListener ?: return
        // A null anywhere in the chain stops rendering, for example a type that is not
        // Subscribable or has no features config. Otherwise the selected plan's ordinal picks its
        // list.
        val features = (config.type as? Subscribable)?.featuresConfig?.features?.formatTitles()?.forPlan(state.selectedPlanIndex.ordinal) ?: return
        page.updateFeatures(listOf(features))
    }
}
