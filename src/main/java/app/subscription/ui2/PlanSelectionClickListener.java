/*
 * Click handler for the plan indicator that reports which of three products was chosen. Kind 0
 * reports FIRST, kind 1 SECOND and any other kind THIRD. All three go to the owner's
 * onPlanSelected callback.
 */
package app.subscription.ui2;

import app.billing.offers.ProductSelection;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PlanSelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final IndicatorView owner;

    public PlanSelectionClickListener(IndicatorView indicatorView, int i) {
        this.kind = i;
        this.owner = indicatorView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The callback is read when the click happens, so one set after this listener was
                // attached is still used. While it is null, clicks are ignored.
                Function1 function1 = this.owner.onPlanSelected;
                if (function1 != null) {
                    function1.invoke(ProductSelection.FIRST);
                    return;
                }
                return;
            case 1:
                Function1 function12 = this.owner.onPlanSelected;
                if (function12 != null) {
                    function12.invoke(ProductSelection.SECOND);
                    return;
                }
                return;
            default:
                // Any kind other than 0 and 1 selects the third product.
                Function1 function13 = this.owner.onPlanSelected;
                if (function13 != null) {
                    function13.invoke(ProductSelection.THIRD);
                    return;
                }
                return;
        }
    }
}
