package app.rating;

import android.view.View;

import androidx.lifecycle.w0_2;

import app.coroutines.internal.CoroutineUtils;

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen;

import kotlin.collections.CollectionsKt;

/**
 * Action 0 calls h() only, and 1 calls z.c() first. Action 2 submits the rating; any other code
 * selects a star.
 */
public final class RatingClickListener implements View.OnClickListener {
    public final int action;
    public final EmpowerRatingScreen screen;

    public RatingClickListener(EmpowerRatingScreen empowerRatingScreen, int i) {
        this.action = i;
        this.screen = empowerRatingScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DefaultRatingSettings ratingBar;
        EmpowerRatingScreen empowerRatingScreen = this.screen;
        switch (this.action) {
            case 0:
                RatingScreenCompanion companion = EmpowerRatingScreen.A;
                empowerRatingScreen.h();
                return;
            case 1:
                empowerRatingScreen.z.c();
                empowerRatingScreen.h();
                return;
            case 2:
                empowerRatingScreen.z.c();
                // A rating below j().m goes to the issue selection. Otherwise the store action
                // gets both the saved rating and the new one.
                if (empowerRatingScreen.i < empowerRatingScreen.j().m) {
                    int oldRating = empowerRatingScreen.i;
                    CoroutineUtils.launch(w0_2.h(empowerRatingScreen), null, null, new SelectIssueTransition(empowerRatingScreen, oldRating, null), 3);
                } else {
                    int oldRating2 = empowerRatingScreen.i;
                    // The saved value must be read before it is overwritten below, or the action
                    // would get the new rating twice.
                    int oldRating3 = empowerRatingScreen.l().preferences.i(0, "RATING_VALUE");
                    CoroutineUtils.launch(w0_2.h(empowerRatingScreen), null, null, new RateAppAndOpenStoreAction(empowerRatingScreen, empowerRatingScreen, oldRating3, oldRating2, null), 3);
                }
                // The new rating is stored on both branches.
                ratingBar = empowerRatingScreen.l();
                int i = empowerRatingScreen.i;
                ratingBar.preferences.g(i, "RATING_VALUE");
                return;
            default:
                empowerRatingScreen.z.c();
                // Position in m() plus one, so the first star gives rating 1.
                int selectedRating = CollectionsKt.n(view, empowerRatingScreen.m()) + 1;
                RatingThemeDefaults companion2 = RatingUtils.Companion;
                // n() runs only when the rating actually changes.
                if (!RatingUtils.areEqual(empowerRatingScreen.i, selectedRating)) {
                    empowerRatingScreen.i = selectedRating;
                    empowerRatingScreen.n();
                }
                // Any star tap enables k(), even when the rating is unchanged.
                empowerRatingScreen.k().setEnabled(true);
                return;
        }
    }
}
