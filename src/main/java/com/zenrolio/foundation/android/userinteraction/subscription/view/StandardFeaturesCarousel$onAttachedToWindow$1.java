/*
 * Keeps a carousel's auto-scroll tied to a lifecycle. Each resume posts the carousel's
 * autoScrollRunnable on the view's handler with a 2000 ms delay, and each pause removes any
 * pending post of it, so nothing queued by this observer runs while paused. The create and start
 * callbacks only check their argument, and destroy and stop do nothing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view;

import app.cache.RuntimeHelpers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenrolio.foundation.android.userinteraction.subscription.view.StandardFeaturesCarousel;

public final class StandardFeaturesCarousel$onAttachedToWindow$1 implements DefaultLifecycleObserver {
    public final StandardFeaturesCarousel carousel;

    public StandardFeaturesCarousel$onAttachedToWindow$1(StandardFeaturesCarousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        RuntimeHelpers.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        StandardFeaturesCarousel standardFeaturesCarousel = this.carousel;
        // Removes every pending post of this runnable. It relies on the carousel being attached,
        // because View.getHandler returns null when the view is detached.
        standardFeaturesCarousel.getHandler().removeCallbacks(standardFeaturesCarousel.autoScrollRunnable);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        RuntimeHelpers.checkNotNullParameter(owner, "owner");
        StandardFeaturesCarousel standardFeaturesCarousel = this.carousel;
        standardFeaturesCarousel.getHandler().postDelayed(standardFeaturesCarousel.autoScrollRunnable, 2000L);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        RuntimeHelpers.checkNotNullParameter(owner, "owner");
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }
}
