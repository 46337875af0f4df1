package app.paywall

import java.util.Locale

object PriceFormatter {
    private val amount = Regex("\\d[\\d\\s.,\u00a0]*\\d|\\d")

    /** [value] written in the currency format of the store's [price] text (its symbol and place). */
    fun formatPrice(value: Double, priceMicros: Long, price: String): String {
        val text = String.format(Locale.getDefault(), "%.2f", value)
        return if (amount.containsMatchIn(price)) amount.replaceFirst(price, text) else text
    }

    /** The price before a [percent] discount, for a discounted price of [priceMicros] shown as [price]. */
    fun originalPrice(percent: Int, price: String, priceMicros: Long): String =
        formatPrice(priceMicros / 1E06 / (1 - percent / 100.0), priceMicros, price)
}
