/*
 * Ties the reviews carousel's auto-scroll to the owner's lifecycle. On resume it schedules
 * autoScrollRunnable on the carousel's handler and passes a CarouselAction, built with 1 as its
 * last argument, to the bound carousel view. On pause it cancels the pending runnable.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import carousel.CarouselAction
import carousel.UserReviewsCarousel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Runs the carousel's auto-scrolling only while the owner is resumed
class UserReviewsCarouselObserver(
    val carousel: UserReviewsCarousel,
    val owner: LifecycleOwner,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) = super.onCreate(owner)

    override fun onStart(owner: LifecycleOwner) = super.onStart(owner)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The first scroll runs 2000 ms after resuming.
        carousel.handler.postDelayed(carousel.autoScrollRunnable, 2_000L)
        UserReviewsCarousel.getBinding(carousel).carouselView.b(CarouselAction(carousel, this, 1))
    }

    /**
     * Removes every queued post of the runnable, so scrolling stops until the next resume.
     */
    override fun onPause(owner: LifecycleOwner) = carousel.handler.removeCallbacks(carousel.autoScrollRunnable)

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit
}
