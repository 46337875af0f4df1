/*
 * A ConstraintLayout that inflates a view pager and a tab layout, and shows the features passed to
 * setFeatures. The init block turns off clipping and pads the pager's inner RecyclerView sideways,
 * so the current page takes 65% of the screen width within fixed bounds and neighbours stay
 * visible in the padding. On API 29 and up, a one-shot layout listener excludes that RecyclerView
 * from system gestures. Once attached, a type-0 CarouselLifecycleObserver schedules
 * autoScrollRunnable on the view's handler, and onSizeChanged hides the tabs on short or landscape
 * screens.
 */
package app.carousel

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.config2.isLandscape
import app.scroll.MultiCallbackAdapter
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewStandardFeaturesCarouselBinding
import com.google.android.material.tabs.TabLayoutMediator
import common.lazyValue
import common.pxToDp
import pager.OffsetPageTransformer
import tasks.MultiRunnable
import util.StringUtils.toPixels
import viewbinding.viewBinding
import kotlin.math.roundToInt

class FeaturesCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    internal val adapter by lazyValue { FeatureCardsAdapter(context) }
    internal val binding by viewBinding(this) { ViewStandardFeaturesCarouselBinding.bind(this) }

    private val sidePadding: Int

    /**
     * Posted and removed on this view's handler by CarouselLifecycleObserver.
     */
    val autoScrollRunnable = MultiRunnable(this, 5)

    init {
        checkNotNull(LayoutInflater.from(getContext()).inflate(R.layout.view_standard_features_carousel, this, true))
        // Turning clipping off here and on the inner RecyclerView keeps pages drawn inside the
        // side padding visible.
        clipToPadding = false
        clipChildren = false
        binding.viewPager.adapter = adapter

        binding.viewPager.apply {

            // Keeps three pages on each side of the current one laid out, so the neighbours shown
            // in the padding are already bound.
            offscreenPageLimit = 3

            val nextItemVisibleDistance = toPixels(16, 1)
            setPageTransformer(OffsetPageTransformer(nextItemVisibleDistance))
            (children.firstOrNull() as? RecyclerView)?.apply {
                clipToPadding = false
                clipChildren = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            // setSystemGestureExclusionRects exists only from API 29 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                viewTreeObserver.addOnGlobalLayoutListener(
                    FeaturesPagerLayoutListener(
                        this,
                        binding
                    )
                )
            }
        }

        val minSize = toPixels(280, 1)
        val maxSize = toPixels(330, 1)
        val screenSize = context.resources.displayMetrics.widthPixels
        // The page width is 65% of the screen width clamped to minSize..maxSize, and what is left
        // is split evenly. E.g. with bounds of 600..800 px, a 1080 px screen gives 702 and padding
        // 189, and a 1440 px screen clamps to 800 and gives padding 320.
        sidePadding = (screenSize - (screenSize * 0.65).toInt().coerceIn(minSize, maxSize)) / 2
        binding.viewPager.apply {
            (children.firstOrNull() as? RecyclerView)?.apply {
                val verticalPadding = paddingTop + paddingBottom
                setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding)
            }
        }

        // attach() fills the tab layout with one tab per pager page and keeps the selected tab in
        // step with the current page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, MultiCallbackAdapter(6)).attach()
    }

    fun setFeatures(features: List<app.billing.offers.Feature>) {
        adapter.items = features
        // Only the first features.size positions are reported as changed.
        adapter.notifyItemRangeChanged(0, features.size)
    }

    /** Shows the selected plan's features (the first of [features], see app.text.formatTitles). */
    fun updateFeatures(features: List<offers.FeatureList>) = setFeatures(features.firstOrNull()?.features.orEmpty())

    /** The app bar's height: the carousel starts below it. */
    fun onPageSelected(position: Int) = setPadding(paddingLeft, position, paddingRight, paddingBottom)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a view-tree lifecycle owner, no observer is added and auto-scroll is not
        // scheduled here.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        lifecycleOwner.lifecycle.addObserver(CarouselLifecycleObserver(this, lifecycleOwner, 0))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val screenHeight = context.resources.displayMetrics.heightPixels
        val screenHeightDp = pxToDp(screenHeight, Resources.getSystem().displayMetrics).roundToInt()
        // Once set to GONE, the tab layout is not made visible again anywhere in this class, even
        // if the size changes back.
        if (screenHeightDp < 720 || isLandscape(context)) {
            binding.tabLayout.visibility = View.GONE
            requestLayout()
        }
    }

    companion object
}
