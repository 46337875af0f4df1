/*
 * Stops a carousel's auto-scroll when its lifecycle pauses and restarts it on resume. onPause
 * removes the view's autoScrollRunnable from its handler. onResume posts the runnable again after
 * AUTO_SCROLL_DELAY_MILLIS and replaces the page-change callback on the view's pager. The view is
 * cast to the class chosen by type, so a mismatched pair throws ClassCastException at the first
 * pause or resume.
 */
package app.carousel

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// type 0 serves FeaturesCarouselView, any other value ReviewsCarouselView
class CarouselLifecycleObserver(
    private val view: ConstraintLayout,
    private val lifecycleOwner: LifecycleOwner,
    private val type: Int,
) : DefaultLifecycleObserver {

    /**
     * Null until the first onResume; after that, it holds the callback registered by the most
     * recent resume.
     */
    private var pageCallback: CarouselPageCallback? = null

    override fun onPause(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                val carousel = view as FeaturesCarouselView
                carousel.handler.removeCallbacks(carousel.autoScrollRunnable)
            }

            else -> {
                val reviews = view as ReviewsCarouselView
                reviews.handler.removeCallbacks(reviews.autoScrollRunnable)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        when (type) {
            0 -> {
                val carousel = view as FeaturesCarouselView
                carousel.handler.postDelayed(carousel.autoScrollRunnable, AUTO_SCROLL_DELAY_MILLIS)
                // Unregistering the earlier callback first keeps repeated pause/resume cycles from
                // stacking this observer's listeners on the pager.
                pageCallback?.let { carousel.binding.viewPager.unregisterOnPageChangeCallback(it) }
                carousel.binding.viewPager.registerOnPageChangeCallback(
                    CarouselPageCallback(carousel, this, 0).also { pageCallback = it }
                )
            }

            else -> {
                val reviews = view as ReviewsCarouselView
                reviews.handler.postDelayed(reviews.autoScrollRunnable, AUTO_SCROLL_DELAY_MILLIS)
                pageCallback?.let { reviews.binding.viewPager.unregisterOnPageChangeCallback(it) }
                reviews.binding.viewPager.registerOnPageChangeCallback(
                    CarouselPageCallback(reviews, this, 1).also { pageCallback = it }
                )
            }
        }
    }
}

private const val AUTO_SCROLL_DELAY_MILLIS = 2000L
