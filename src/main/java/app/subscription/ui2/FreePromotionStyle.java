package app.subscription.ui2;

/** The label of a plan with a free period. */
public final class FreePromotionStyle implements PromotionStyle {
    public static final FreePromotionStyle INSTANCE = new FreePromotionStyle();

    private FreePromotionStyle() {
    }
}
