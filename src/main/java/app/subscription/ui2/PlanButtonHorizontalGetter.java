/*
 * Supplies one derived value of a horizontal plan button, picked by kind: 0 gives the selected
 * background, 1 the unselected background, 2 the selected text color and any other kind the
 * unselected text color. Each call computes the value again from the button.
 */
package app.subscription.ui2;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal;

import kotlin.jvm.functions.Function0;

public final class PlanButtonHorizontalGetter implements Function0 {
    public final int kind;
    public final PlanButtonHorizontal button;

    public PlanButtonHorizontalGetter(PlanButtonHorizontal planButtonHorizontal, int i) {
        this.kind = i;
        this.button = planButtonHorizontal;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlanButtonHorizontal.computeSelectedBackground(this.button);
            case 1:
                return PlanButtonHorizontal.computeUnselectedBackground(this.button);
            case 2:
                return PlanButtonHorizontal.computeSelectedTextColor(this.button);
            default:
                // Any kind above 2, or below 0, falls through to here.
                return PlanButtonHorizontal.computeUnselectedTextColor(this.button);
        }
    }
}
