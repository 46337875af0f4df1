package app.billing.offers

import android.os.Parcelable
import java.util.Date

/** The sale block of a discount paywall: percent off and when the sale ends. */
interface DiscountBlockConfig : Parcelable {
    val discount: Int
    val endDate: Date
    val calculatePrice: Boolean
}
