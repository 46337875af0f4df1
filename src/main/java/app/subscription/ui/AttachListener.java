/*
 * A one-shot attach listener. On the first attach to a window, it removes itself and builds a
 * SpringAnimator on the View that contains the prices binding root. If pricesView is already
 * animating, it starts the spring toward 1.0. It then hands the animator to pricesView.setPalette.
 * Detach events are ignored.
 */
package app.subscription.ui;

import android.view.View;
import android.view.ViewParent;

import androidx.dynamicanimation.animation.SpringAnimation;
import app.carousel.SpringAnimator;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final ComponentPricesBinding binding;
    public final View view;
    public final PricesView pricesView;

    public AttachListener(View view, ComponentPricesBinding componentPricesBinding, PricesView pricesView) {
        this.view = view;
        this.binding = componentPricesBinding;
        this.pricesView = pricesView;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Removing itself first means later re-attachments never build a second animator.
        this.view.removeOnAttachStateChangeListener(this);
        ViewParent parent = this.binding.getRoot().getParent();
        // If the root has no parent, or its parent is not a View, nothing is created and
        // setPalette is not called.
        View view2 = parent instanceof View ? (View) parent : null;
        if (view2 != null) {
            SpringAnimator springAnimator = new SpringAnimator(view2, 8.0f, null);
            PricesView pricesView = this.pricesView;
            // When pricesView is not animating, the animator is still created and passed on, but
            // it is not started.
            if (pricesView.isAnimating()) {
                SpringAnimation springAnimation = springAnimator.springAnimation;
                springAnimation.animateToFinalPosition(1.0f);
                springAnimation.start();
            }
            pricesView.setPalette(springAnimator);
        }
    }
}
