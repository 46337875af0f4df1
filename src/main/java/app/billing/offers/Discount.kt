/*
 * A discount offer for one product, holding display resource ids (style, image, title, description
 * and two button labels) and an integer discount. Every resource has a default id except image. In
 * a Parcel it is the product followed by seven ints in declaration order, and the
 * ProductDiscountCreator exposed as CREATOR rebuilds it.
 */
package app.billing.offers

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import billing.subscription.BaseProduct

data class Discount(
        override val product: BaseProduct,
        @StyleRes override val style: Int = 2131952481,
        @DrawableRes override val image: Int,
        @StringRes val title: Int = 2131886897,
        @StringRes val description: Int = 2131886895,
        @StringRes override val primaryButtonText: Int = 2131886905,
        @StringRes override val secondaryButtonText: Int = 2131886898,
        val discount: Int,
) : DiscountOffer {
    /**
     * The .also block runs after the product is written, so the seven ints follow it in this
     * order, and the creator must read them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(product, flags).also {
        dest.writeInt(style)
        dest.writeInt(image)
        dest.writeInt(title)
        dest.writeInt(description)
        dest.writeInt(primaryButtonText)
        dest.writeInt(secondaryButtonText)
        dest.writeInt(discount)
    }

    override fun describeContents(): Int = 0


    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = ProductDiscountCreator()
    }
}
