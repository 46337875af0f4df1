/*
 * Polls OwnerView.getOwner on each pre-draw pass. A null result leaves the listener registered for
 * the next pass. A non-null Size unregisters the listener and resumes the continuation with that
 * size.
 */
package app.sizing;

import app.coroutines.CancellableContinuation2;
import app.lazy.ResultHolder;

import android.view.ViewTreeObserver;

import kotlin.Result$Companion;

/**
 * Waits for pre-draw passes until the target yields a value, then resumes the continuation with it once.
 */
public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final OwnerView target;
    public final ViewTreeObserver viewTreeObserver;
    public boolean resumed;
    public final CancellableContinuation2 continuation;

    public ViewPreDrawListener(OwnerView ownerView, ViewTreeObserver viewTreeObserver, CancellableContinuation2 continuation) {
        this.target = ownerView;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {

        Size size;
        OwnerView ownerView = this.target;
        if ((size = ownerView.getOwner()) != null) {
            ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
            // A dead observer can no longer be used, so removal then goes through the view's
            // current observer instead.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                ownerView.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // The resumed flag keeps the continuation from being resumed twice if onPreDraw runs
            // again before removal takes effect.
            if (!this.resumed) {
                this.resumed = true;
                Result$Companion resultCompanion =  ResultHolder.companion;
                continuation.resumeWith(size);
            }
        }
        // Returning true lets the current frame draw whether or not a size was found.
        return true;
    }
}
