package tasks

import app.carousel.FeaturesCarouselView
import app.carousel.ReviewsCarouselView

/**
 * The carousels' auto-scroll: kind 5 for the features carousel, 6 for the reviews carousel. Each run
 * turns to the next page (after the last, back to the first) and posts the next run.
 */
class MultiRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val (pager, view) = when (kind) {
            5 -> (target as FeaturesCarouselView).let { it.binding.viewPager to it }
            6 -> (target as ReviewsCarouselView).let { it.binding.viewPager to it }
            else -> throw IllegalArgumentException("MultiRunnable kind $kind")
        }
        val count = pager.adapter?.itemCount ?: 0
        if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, true)
        view.handler?.postDelayed(this, AUTO_SCROLL_PERIOD_MILLIS)
    }

    private companion object {
        const val AUTO_SCROLL_PERIOD_MILLIS = 4000L
    }
}
