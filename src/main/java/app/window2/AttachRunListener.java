/*
 * A one-shot attach listener: when its view attaches, it unregisters itself and then runs the
 * given SwitchRunnable.
 */
package app.window2;

import android.view.View;

public final class AttachRunListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final SwitchRunnable listener;

    public AttachRunListener(View view, SwitchRunnable listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Removing itself before running means a later re-attachment does not run the task again.
        this.view.removeOnAttachStateChangeListener(this);
        this.listener.run();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
