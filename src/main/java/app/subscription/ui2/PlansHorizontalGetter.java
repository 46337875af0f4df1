/*
 * Resolves one plan slot of a horizontal indicator, picked by kind: 0 the first, 1 the second and
 * any other kind the third. The value is resolved again on every call.
 */
package app.subscription.ui2;

import kotlin.jvm.functions.Function0;

public final class PlansHorizontalGetter implements Function0 {
    public final int kind;
    public final HorizontalIndicatorView owner;

    public PlansHorizontalGetter(HorizontalIndicatorView horizontalIndicatorView, int i) {
        this.kind = i;
        this.owner = horizontalIndicatorView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HorizontalIndicatorView.resolveFirstPlan(this.owner);
            case 1:
                return HorizontalIndicatorView.resolveSecondPlan(this.owner);
            default:
                // Kinds other than 0 and 1, negative ones included, resolve the third plan.
                return HorizontalIndicatorView.resolveThirdPlan(this.owner);
        }
    }
}
