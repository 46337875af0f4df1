/*
 * An immutable snapshot of what the plan selection UI renders: loading state, three
 * SubscriptionPlan slots, the selected slot, the button texts, the trial toggle state and several
 * display flags. Later states are built with copy() or the constructor.
 */
package app.carousel

import app.billing.offers.ProductSelection
import app.subscription.ui2.SubscriptionPlan
import billing.subscription.EmptyPeriod

data class UiState(
    val isLoading: Boolean,
    val periodDurationExplicit: Boolean,
    val firstPlan: SubscriptionPlan,
    val secondPlan: SubscriptionPlan,
    val thirdPlan: SubscriptionPlan,
    val selectedPlanIndex: ProductSelection,
    val subscriptionButtonText: CharSequence?,
    val subscriptionButtonTrialText: CharSequence?,
    val isTrialToggleVisible: Boolean,
    val isTrialToggleChecked: Boolean,
    val oldInfoText: Boolean,
    val priceSizeFix: Boolean,
    val showForeverPrice: Boolean,
    val showInstallmentPrice: Boolean
) {
    companion object {
        /**
         * A single SubscriptionPlan instance fills all three plan fields. Being a companion val,
         * it is built once and shared by every use of empty, which starts loading with the second
         * plan selected and no button texts.
         */
        val empty = SubscriptionPlan("", 0.0, null, EmptyPeriod, 0, null, false, "").let { emptyPlan ->
            UiState(
                isLoading = true,
                periodDurationExplicit = false,
                secondPlan = emptyPlan,
                thirdPlan = emptyPlan,
                firstPlan = emptyPlan,
                selectedPlanIndex = ProductSelection.SECOND,
                subscriptionButtonText = null,
                subscriptionButtonTrialText = null,
                isTrialToggleVisible = false,
                isTrialToggleChecked = false,
                oldInfoText = true,
                priceSizeFix = false,
                showForeverPrice = false,
                showInstallmentPrice = true
            )
        }
    }
}
