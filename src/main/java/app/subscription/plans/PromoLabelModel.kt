package app.subscription.plans

/** What a plan button's promo label shows: the built promotion style (trial, free, discount). */
typealias PromoLabelModel = app.subscription.ui2.PromotionStyle
