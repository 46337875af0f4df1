/*
 * Invoked with a bottom offset, it sets the scroll view's scroll position to that offset plus the
 * container's base top padding. For base discounts, tablets or landscape, it also adds the offset
 * into the container's top padding and clip offset, remembering the amount so the next call can
 * strip it off again.
 */
package app.subscription.events

import android.content.Context
import android.content.res.Configuration
import app.billing.offers.BaseDiscount
import app.billing.offers.SubscriptionConfig
import app.config2.isTablet
import app.subscription.ui3.DiscountSubscriptionView
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableDiscountBinding

internal class PaddingUpdater(
  private val scrollView: DiscountSubscriptionView,
  private val binding: IncludeContentScrollableDiscountBinding,
  private val config: SubscriptionConfig,
  private val context: Context
) : (Int) -> Unit {
  /**
   * Bottom offset currently folded into the container's top padding; it stays 0 until the padding
   * branch runs.
   */
  private var appliedBottom = 0

  override fun invoke(bottom: Int) {
    // Subtracts the previously applied offset to recover the base padding, for example top padding
    // 120 with appliedBottom 100 gives 20.
    val currentPadding = binding.contentContainer.paddingTop - appliedBottom
    // Adds the top padding without any bottom applied before. With bottom 100 and padding 20, scrollPosition is 120.
    scrollView.scrollPosition = bottom + currentPadding

    // Portrait phones without a BaseDiscount block only get the scroll position, and appliedBottom
    // stays unchanged.
    if ((config.type as? app.billing.offers.Discount2)?.discountBlockConfig is BaseDiscount ||
      context.isTablet() ||
      context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      binding.contentContainer.setPadding(
        binding.contentContainer.paddingLeft,
        scrollView.scrollPosition,
        binding.contentContainer.paddingRight,
        binding.contentContainer.paddingBottom
      )
      binding.contentScrollViewIos17.clipOffset = bottom
      appliedBottom = bottom
    }
  }
}
