/*
 * Supplies one derived value of a vertical plan button, picked by kind: 0 gives the selected
 * background, 1 the unselected background and any other kind the text color. A vertical button has
 * one text color for both states.
 */
package app.subscription.ui2;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical;

import kotlin.jvm.functions.Function0;

public final class PlanButtonVerticalGetter implements Function0 {
    public final int kind;
    public final PlanButtonVertical button;

    public PlanButtonVerticalGetter(PlanButtonVertical planButtonVertical, int i) {
        this.kind = i;
        this.button = planButtonVertical;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlanButtonVertical.computeSelectedBackground(this.button);
            case 1:
                return PlanButtonVertical.computeUnselectedBackground(this.button);
            default:
                // Every kind other than 0 and 1 falls through to the text color.
                return PlanButtonVertical.computeTextColor(this.button);
        }
    }
}
