package app.subscription.ui3

import android.view.View
import android.view.ViewTreeObserver
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeAdvancedDiscountBinding

/**
 * Once the advanced discount header is laid out (phones), reports where its parts sit in the page:
 * the title's bottom is the scroll position at which the title passes under the app bar, and the
 * expiry strip's bottom the one at which the header has left it.
 */
internal class ExpireIconLayoutListener(
    private val title: View,
    private val owner: DiscountSubscriptionView,
    private val binding: IncludeAdvancedDiscountBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        title.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val header = binding.root
        owner.titleScrollPosition = header.top + title.bottom
        owner.appBarScrollPosition = header.top + binding.containerExpire.bottom
    }
}
