/*
 * Function0 with two actions on a rating screen. Code 0 builds DefaultRatingSettings from the
 * screen config's persistence scope; any other code finishes the screen.
 */
package app.rating;

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RatingScreenInitializer implements Function0 {
    public final int action;
    public final EmpowerRatingScreen screen;

    public RatingScreenInitializer(EmpowerRatingScreen empowerRatingScreen, int i) {
        this.action = i;
        this.screen = empowerRatingScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The result type depends on the branch: a settings object for 0 and Unit otherwise, so
        // each caller must know which code its instance holds.
        switch (this.action) {
            case 0:
                EmpowerRatingScreen empowerRatingScreen = this.screen;
                return new DefaultRatingSettings(empowerRatingScreen.getConfig().getPersistenceScope());
            default:
                this.screen.finish();
                return Unit.INSTANCE;
        }
    }
}
