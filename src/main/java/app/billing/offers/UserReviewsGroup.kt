package app.billing.offers

import android.os.Parcelable

/** The feature pages of a paywall: Dynamic, or one FeatureList for every plan. */
interface UserReviewsGroup : Parcelable

interface Reviewable {
    val userReviews: List<UserReview>?
    val showUserReviewsAtTop: Boolean
}

interface Subscribable {
    val promotions: Promotions
    val featuresConfig: FeaturesConfig
}
