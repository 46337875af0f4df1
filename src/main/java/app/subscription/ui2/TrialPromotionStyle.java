package app.subscription.ui2;

/** The label of a plan with a free trial. */
public final class TrialPromotionStyle implements PromotionStyle {
    public static final TrialPromotionStyle INSTANCE = new TrialPromotionStyle();

    private TrialPromotionStyle() {
    }
}
