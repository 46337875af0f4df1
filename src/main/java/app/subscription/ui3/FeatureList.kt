package app.subscription.ui3

/** The content pages' feature lists (one per plan slot, see app.text.formatTitles). */
typealias FeatureList = offers.FeatureList
