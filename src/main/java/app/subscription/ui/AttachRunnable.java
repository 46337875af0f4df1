/*
 * When run, launches AnimatePricesCoroutine for the view, the list and pricesView, but only if the
 * view is still attached and has a view-tree LifecycleOwner. The coroutine runs in that owner's
 * lifecycle scope, which ties it to the owner's lifecycle.
 */
package app.subscription.ui;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.coroutines.internal.CoroutineUtils;

import java.util.List;

public final class AttachRunnable implements Runnable {
    public final PricesView pricesView;
    public final List views;
    public final View view;

    public AttachRunnable(View view, List list, PricesView pricesView) {
        this.view = view;
        this.views = list;
        this.pricesView = pricesView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        // A detached view, or one without a LifecycleOwner, makes the run a silent no-op, so
        // nothing is launched.
        if (view.isAttachedToWindow()) {
            LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(view);
            if (lifecycleOwner != null) {
                LifecycleCoroutineScope lifecycleRegistry = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
                CoroutineUtils.launch(lifecycleRegistry, null, null, new AnimatePricesCoroutine(view, this.views, this.pricesView, null), 3);
            }
        }
    }
}
