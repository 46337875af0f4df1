/*
 * Describes a discount offer: a DiscountTriple of products, the layout orientation, an optional
 * trial triple, the preselected slot and four display flags. Construction rejects any selection
 * that resolves to MissingProduct, so each instance, including one read back from a parcel, has a
 * usable selection. Equality and hashing cover all eight fields. Parceling pairs writeToParcel
 * with DiscountCreator, which reads the same fields in the same order.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import selection.productAt

/**
 * Discount offer configuration: three products together with their display options.
 */
class DiscountPlan(
        override val products: DiscountTriple,
        override val orientation: Orientation = Orientation.HORIZONTAL,
        override val trialProducts: ProductTriple? = null,
        override val selectedProduct: ProductSelection = ProductSelection.SECOND,
        override val periodDurationExplicit: Boolean = true,
        override val priceSizeFix: Boolean = false,
        override val showForeverPrice: Boolean = false,
        override val showInstallmentPrice: Boolean = true
) : SelectablePlan, LinearItemConfig, ConfigItem {

    /**
     * Named CREATOR so the platform can find it when unparceling; all reading is delegated to
     * DiscountCreator.
     */
    companion object CREATOR : Parcelable.Creator<DiscountPlan> by DiscountCreator()

    /**
     * DiscountCreator also calls this constructor, so a parcel whose selection resolves to
     * MissingProduct fails here with IllegalArgumentException.
     */
    init {
        // The selected slot must refer to an existing product
        require(productAt(products, selectedProduct) !is MissingProduct) { "selectedProduct should point to a valid product" }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DiscountPlan -> false
        products != other.products -> false
        orientation != other.orientation -> false
        trialProducts != other.trialProducts -> false
        selectedProduct != other.selectedProduct -> false
        periodDurationExplicit != other.periodDurationExplicit -> false
        priceSizeFix != other.priceSizeFix -> false
        showForeverPrice != other.showForeverPrice -> false
        showInstallmentPrice != other.showInstallmentPrice -> false
        else -> true
    }

    /**
     * Fields are combined with the usual multiplier of 31 in declaration order. A null trial
     * triple contributes 0, which agrees with equals, where two null trial triples count as equal.
     */
    override fun hashCode(): Int {
        var result: Int = products.hashCode()
        result = result * 31 + orientation.hashCode()
        result = result * 31 + (trialProducts?.hashCode() ?: 0)
        result = result * 31 + selectedProduct.hashCode()
        result = result * 31 + periodDurationExplicit.hashCode()
        result = result * 31 + priceSizeFix.hashCode()
        result = result * 31 + showForeverPrice.hashCode()
        result = result * 31 + showInstallmentPrice.hashCode()
        return result
    }

    override fun toString(): String = "Discount(products=$products, orientation=$orientation, " +
            "trialProducts=$trialProducts, selectedProduct=$selectedProduct, periodDurationExplicit=$periodDurationExplicit, " +
            "priceSizeFix=$priceSizeFix, showForeverPrice=$showForeverPrice, showInstallmentPrice=$showInstallmentPrice)"

    /**
     * Nested objects are written inline rather than as parcelables, so the reader has to call the
     * matching CREATOR directly instead of readParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        products.writeToParcel(dest, flags)

        dest.writeString(orientation.name)

        // A 0/1 marker always comes first, so DiscountCreator knows whether a trial triple
        // follows. Without it, the reader could not tell where the next field starts.
        if (trialProducts == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            trialProducts.writeToParcel(dest, flags)
        }

        dest.writeString(selectedProduct.name)
        // Each boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (periodDurationExplicit) 1 else 0)
        dest.writeInt(if (priceSizeFix) 1 else 0)
        dest.writeInt(if (showForeverPrice) 1 else 0)
        dest.writeInt(if (showInstallmentPrice) 1 else 0)
    }
}
