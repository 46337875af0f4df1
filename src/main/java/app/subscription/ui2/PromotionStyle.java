package app.subscription.ui2;

/**
 * What a plan's promo label shows: a free trial, a free period, or a discount of some percent.
 */
public sealed interface PromotionStyle permits TrialPromotionStyle, FreePromotionStyle, Discount {
}
