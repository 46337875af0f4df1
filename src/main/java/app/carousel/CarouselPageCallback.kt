package app.carousel

import androidx.viewpager2.widget.ViewPager2

/**
 * While a carousel (type 0 features, else reviews) is dragged by hand its auto-scroll waits; once it
 * settles the auto-scroll starts again from then.
 */
class CarouselPageCallback(
    private val carousel: Any,
    @Suppress("UNUSED_PARAMETER") observer: CarouselLifecycleObserver,
    private val type: Int,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        val (view, runnable) = when (type) {
            0 -> (carousel as FeaturesCarouselView).let { it to it.autoScrollRunnable }
            else -> (carousel as ReviewsCarouselView).let { it to it.autoScrollRunnable }
        }
        val handler = view.handler ?: return
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> handler.removeCallbacks(runnable)
            ViewPager2.SCROLL_STATE_IDLE -> {
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, RESTART_DELAY_MILLIS)
            }
        }
    }

    private companion object {
        const val RESTART_DELAY_MILLIS = 4000L
    }
}
