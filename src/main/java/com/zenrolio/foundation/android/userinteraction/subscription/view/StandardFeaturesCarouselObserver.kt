/*
 * Ties the features carousel's auto-scroll to the owner's lifecycle. On resume it schedules
 * autoScrollRunnable on the carousel's handler and passes a CarouselAction to the bound carousel
 * view; on pause it cancels the pending runnable.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import carousel.CarouselAction
import carousel.StandardFeaturesCarousel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Runs the carousel's auto-scrolling only while the owner is resumed
class StandardFeaturesCarouselObserver(
    val carousel: StandardFeaturesCarousel,
    val owner: LifecycleOwner,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) = super.onCreate(owner)

    override fun onStart(owner: LifecycleOwner) = super.onStart(owner)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The first scroll runs 2000 ms after resuming.
        carousel.handler.postDelayed(carousel.autoScrollRunnable, 2_000L)
        StandardFeaturesCarousel.getBinding(carousel).carouselView.b(CarouselAction(carousel, this, 0))
    }

    /**
     * removeCallbacks drops every queued post of this runnable, so nothing scrolls while paused.
     */
    override fun onPause(owner: LifecycleOwner) = carousel.handler.removeCallbacks(carousel.autoScrollRunnable)

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit
}
