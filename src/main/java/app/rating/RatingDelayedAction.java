/*
 * Runnable that, when run, defers a store action for a screen and rating until the process
 * lifecycle next reaches resume. It wraps an OnLifecycleStoreAction in an observer registered on
 * ProcessLifecycleOwner.
 */
package app.rating;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen;

public final class RatingDelayedAction implements Runnable {
    public final EmpowerRatingScreen screen;
    public final int rating;

    public RatingDelayedAction(EmpowerRatingScreen empowerRatingScreen, int i) {
        this.screen = empowerRatingScreen;
        this.rating = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Built before registration and captured by the observer, so that same instance is the one
        // invoked at resume.
        OnLifecycleStoreAction action = new OnLifecycleStoreAction(this.screen, this.rating);
        // Runs once, when the app's process is next resumed: the user is back from the store.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // Removing the observer before invoking keeps later resumes from repeating the
                // action.
                owner.getLifecycle().removeObserver(this);
                action.invoke(owner);
            }
        });
    }
}
