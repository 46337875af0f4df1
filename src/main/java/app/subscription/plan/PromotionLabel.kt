package app.subscription.plan

/** The badge a plan shows: a plain promotion mark, a percent saved, or a marked (highlighted) plan. */
sealed interface PromotionLabel

data object PlainLabel : PromotionLabel

data class PercentLabel(val percent: Int) : PromotionLabel

data object MarkedLabel : PromotionLabel
