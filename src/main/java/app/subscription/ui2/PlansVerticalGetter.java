/*
 * Resolves one plan slot of a vertical indicator, picked by kind: 0 the first, 1 the second and
 * any other kind the third, the same mapping as the horizontal getter.
 */
package app.subscription.ui2;

import kotlin.jvm.functions.Function0;

public final class PlansVerticalGetter implements Function0 {
    public final int kind;
    public final VerticalIndicatorView owner;

    public PlansVerticalGetter(VerticalIndicatorView verticalIndicatorView, int i) {
        this.kind = i;
        this.owner = verticalIndicatorView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VerticalIndicatorView.resolveFirstPlan(this.owner);
            case 1:
                return VerticalIndicatorView.resolveSecondPlan(this.owner);
            default:
                // Kinds other than 0 and 1, negative ones included, resolve the third plan.
                return VerticalIndicatorView.resolveThirdPlan(this.owner);
        }
    }
}
