/*
 * A compound view that inflates the reviews layout into itself and feeds a ViewPager2 through a
 * FeaturesAdapter. Once attached, it registers a lifecycle observer on the owner found up the view
 * tree. CarouselPageCallback takes autoScrollRunnable from this view when its type is not 0. It
 * removes that runnable while the user drags and reposts it once the pager settles.
 */
package app.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.billing.offers.UserReview
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewUserReviewsBinding
import tasks.MultiRunnable

/**
 * The user reviews carousel (UserReviewsCarousel): a pager of reviews (text and author) that turns
 * by itself while its screen is resumed (CarouselLifecycleObserver type 1).
 */
class ReviewsCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    internal val adapter = FeaturesAdapter(context)
    internal val binding: ViewUserReviewsBinding

    /**
     * This runnable is read by CarouselPageCallback, so it must stay the same instance for the
     * view's whole life.
     */
    val autoScrollRunnable = MultiRunnable(this, 6)

    init {
        // With attachToRoot true, the layout's views go straight under this ConstraintLayout,
        // which is why the binding is made from this.
        LayoutInflater.from(context).inflate(R.layout.view_user_reviews, this, true)
        binding = ViewUserReviewsBinding.bind(this)
        binding.viewPager.adapter = adapter
        // The pager and the binding are handed to the layout listener, which hears every global
        // layout pass of the pager.
        binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(ReviewsPagerLayoutListener(binding.viewPager, binding))
    }

    /**
     * The whole list is replaced, so every page is redrawn.
     */
    fun setReviews(reviews: List<UserReview>) {
        adapter.features = reviews
        adapter.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is found up the tree, no observer is registered.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        lifecycleOwner.lifecycle.addObserver(CarouselLifecycleObserver(this, lifecycleOwner, 1))
    }
}
