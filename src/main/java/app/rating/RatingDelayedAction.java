package app.rating;

import androidx.lifecycle.f0_2;

import app.coroutines.internal.CoroutineUtils;

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen;

/**
 * The rating is captured at construction, so later changes to the screen's rating are not seen
 * when this runs.
 */
public final class RatingDelayedAction implements Runnable {
    public final EmpowerRatingScreen screen;
    public final int rating;

    public RatingDelayedAction(EmpowerRatingScreen empowerRatingScreen, int i) {
        this.screen = empowerRatingScreen;
        this.rating = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        f0_2.p.getClass();
        CoroutineUtils.runOnLifecycle(f0_2.q.m, new OnLifecycleStoreAction(this.screen, this.rating));
    }
}
