package app.rating;

import android.view.View;

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen;

/**
 * Action 0 closes the screen, and 1 plays the click feedback first. Action 2 submits the rating;
 * any other code selects a star.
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
                empowerRatingScreen.dismissOrFinish();
                return;
            case 1:
                empowerRatingScreen.getRatingFlow().playClickFeedback();
                empowerRatingScreen.dismissOrFinish();
                return;
            case 2:
                empowerRatingScreen.getRatingFlow().playClickFeedback();
                // A rating below minRatingToRedirectToStore goes to the issue selection. Otherwise
                // the store action gets both the saved rating and the new one.
                if (empowerRatingScreen.getCurrentRating() < empowerRatingScreen.getConfig().getMinRatingToRedirectToStore()) {
                    int oldRating = empowerRatingScreen.getCurrentRating();
                    new SelectIssueTransition(empowerRatingScreen, oldRating).launch();
                } else {
                    int oldRating2 = empowerRatingScreen.getCurrentRating();
                    // The saved value must be read before it is overwritten below, or the action
                    // would get the new rating twice.
                    int oldRating3 = empowerRatingScreen.getRatingSettings().getPreferences().getInt(0, "RATING_VALUE");
                    new RateAppAndOpenStoreAction(empowerRatingScreen, empowerRatingScreen, oldRating3, oldRating2).launch();
                }
                // The new rating is stored on both branches.
                ratingBar = empowerRatingScreen.getRatingSettings();
                int i = empowerRatingScreen.getCurrentRating();
                ratingBar.getPreferences().putInt(i, "RATING_VALUE");
                return;
            default:
                empowerRatingScreen.getRatingFlow().playClickFeedback();
                // Position in starViews plus one, so the first star gives rating 1.
                int selectedRating = empowerRatingScreen.getStarViews().indexOf(view) + 1;
                // updateRatedUi runs only when the rating actually changes.
                if (!RatingUtils.areEqual(empowerRatingScreen.getCurrentRating(), selectedRating)) {
                    empowerRatingScreen.setCurrentRating(selectedRating);
                    empowerRatingScreen.updateRatedUi();
                }
                // Any star tap enables the submit button, even when the rating is unchanged.
                empowerRatingScreen.getSubmitButton().setEnabled(true);
                return;
        }
    }
}
