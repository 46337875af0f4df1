/*
 * Before each draw, calls onChildViewsChanged(0) on the coordinator layout and returns true, so
 * the draw proceeds.
 */
package app.ui.coordinator;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final CoordinatorLayout layout;

    public LayoutPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.layout = coordinatorLayout;
    }

    @Override
    public final boolean onPreDraw() {
        this.layout.onChildViewsChanged(0);
        return true;
    }
}
