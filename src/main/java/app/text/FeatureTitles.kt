package app.text

import app.billing.offers.Dynamic
import app.billing.offers.UserReviewsGroup
import offers.FeatureList

/**
 * The feature lists of a paywall, one per plan slot: a Dynamic group gives the FIRST, SECOND and
 * THIRD plan their own list, a single FeatureList stands for every plan.
 */
fun UserReviewsGroup.formatTitles(): List<FeatureList> = when (this) {
    is Dynamic -> listOf(FeatureList(first), FeatureList(second), FeatureList(third))
    is FeatureList -> listOf(this)
    else -> emptyList()
}

/** The features to show while plan [index] (0-2) is selected. */
fun List<FeatureList>.forPlan(index: Int): FeatureList? = getOrNull(index) ?: firstOrNull()
