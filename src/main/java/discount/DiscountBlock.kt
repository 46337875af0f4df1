package discount

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** The campaign look of a discount paywall's sale block. */
data class DiscountBlock(
    @DrawableRes val imageResId: Int,
    val imageAlpha: Float,
    val text: CharSequence?,
    @ColorInt val textColor: Int,
    @ColorInt val backgroundColor: Int,
)
