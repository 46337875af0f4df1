/*
 * Describes one Black Friday sales period and how its banner looks: the period, an icon, a text
 * resource and a discount. The gradient colour and position lists and the discount text colour all
 * default to null when not given. The text defaults to the standard Black Friday string.
 * @JvmOverloads lets Java callers leave out trailing defaulted arguments.
 */
package app.ads.banner

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenrolio.barcodeplus.R
import sales.SalesPeriod

data class BlackFridaySalesPeriodConfiguration @JvmOverloads constructor(
    val salesPeriod: SalesPeriod,
    @DrawableRes val iconResId: Int,
    @StringRes val textResId: Int = R.string.black_friday_text,
    val discount: Int,
    @ColorInt val backgroundGradientColors: List<Int>? = null,
    val backgroundGradientPositions: List<Float>? = null,
    @ColorInt val blackFridayTextGradientColors: List<Int>? = null,
    val blackFridayTextGradientPositions: List<Float>? = null,
    @ColorInt val discountTextColor: Int? = null,
    @ColorInt val discountTextBackgroundGradientColors: List<Int>? = null,
    val discountTextBackgroundGradientPositions: List<Float>? = null,
)
