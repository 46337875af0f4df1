/*
 * An extended-trial offer for one product, holding a style, an image, a title, a description and
 * two button labels as resource ids, with defaults for all but image. Unlike Discount it has no
 * discount value, so its Parcel holds the product followed by six ints. The ExtendedTrialCreator
 * exposed as CREATOR must read them in that order.
 */
package app.billing.offers

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import billing.subscription.BaseProduct

data class ExtendedTrial(
        override val product: BaseProduct,
        @StyleRes override val style: Int = 2131952483,
        @DrawableRes override val image: Int,
        @StringRes val title: Int = 2131886902,
        @StringRes val description: Int = 2131886899,
        @StringRes override val primaryButtonText: Int = 2131886901,
        @StringRes override val secondaryButtonText: Int = 2131886898,
) : DiscountOffer {
    /**
     * The order of these writes is the parcel layout, so adding or moving a field means changing
     * the creator to match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(product, flags).also {
        dest.writeInt(style)
        dest.writeInt(image)
        dest.writeInt(title)
        dest.writeInt(description)
        dest.writeInt(primaryButtonText)
        dest.writeInt(secondaryButtonText)
    }

    override fun describeContents(): Int = 0


    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = ExtendedTrialCreator()
    }
}
