/*
 * Describes a standard offer: a Standard product triple, the orientation, an optional trial
 * StandardTriple, the preselected slot and three display flags. showInstallmentPrice is fixed to
 * true rather than taken as a parameter. The init check rejects a selection that resolves to
 * MissingProduct, including on parcel reads through StandardPlanCreator. Equality, hashing,
 * toString and parceling cover only the seven constructor fields.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import selection.productAt

/**
 * Standard offer configuration: three products together with their display options.
 * The installment price is always shown.
 */
class StandardPlan(
        override val products: Standard,
        override val orientation: Orientation = Orientation.HORIZONTAL,
        override val trialProducts: StandardTriple? = null,
        override val selectedProduct: ProductSelection = ProductSelection.SECOND,
        override val periodDurationExplicit: Boolean = true,
        override val priceSizeFix: Boolean = false,
        override val showForeverPrice: Boolean = false
) : SelectablePlan, LinearItemConfig, ConfigItem {

    /**
     * This is not a constructor parameter, so every instance reports true. The value is also left
     * out of equals, hashCode, toString and the parcel.
     */
    override val showInstallmentPrice: Boolean = true

    /**
     * Named CREATOR so the platform can find it when unparceling; reading is delegated to
     * StandardPlanCreator.
     */
    companion object CREATOR : Parcelable.Creator<StandardPlan> by StandardPlanCreator()

    /**
     * This runs on every construction, so a parcel whose selection resolves to MissingProduct
     * throws IllegalArgumentException when it is read.
     */
    init {
        // The selected slot must refer to an existing product
        require(productAt(products, selectedProduct) !is MissingProduct) { "selectedProduct should point to a valid product" }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is StandardPlan -> false
        products != other.products -> false
        orientation != other.orientation -> false
        trialProducts != other.trialProducts -> false
        selectedProduct != other.selectedProduct -> false
        periodDurationExplicit != other.periodDurationExplicit -> false
        priceSizeFix != other.priceSizeFix -> false
        showForeverPrice != other.showForeverPrice -> false
        else -> true
    }

    /**
     * Seven fields are combined with a multiplier of 31 in declaration order. A null trial triple
     * adds 0, which agrees with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result: Int = products.hashCode()
        result = result * 31 + orientation.hashCode()
        result = result * 31 + (trialProducts?.hashCode() ?: 0)
        result = result * 31 + selectedProduct.hashCode()
        result = result * 31 + periodDurationExplicit.hashCode()
        result = result * 31 + priceSizeFix.hashCode()
        result = result * 31 + showForeverPrice.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Standard(")
        sb.append("products=").append(products)
        sb.append(", orientation=").append(orientation)
        sb.append(", trialProducts=").append(trialProducts)
        sb.append(", selectedProduct=").append(selectedProduct)
        sb.append(", periodDurationExplicit=").append(periodDurationExplicit)
        sb.append(", priceSizeFix=").append(priceSizeFix)
        sb.append(", showForeverPrice=").append(showForeverPrice)
        sb.append(")")
        return sb.toString()
    }

    /**
     * The Standard is written inline, so StandardPlanCreator reads it through Standard.CREATOR
     * rather than readParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        products.writeToParcel(dest, flags)

        dest.writeString(orientation.name)

        // A 0/1 marker always comes first, so the reader knows whether a StandardTriple follows.
        if (trialProducts == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            trialProducts.writeToParcel(dest, flags)
        }

        // The selection goes by enum name and the three flags go as 1 or 0, in this order. On
        // reading, any non-zero int means true.
        dest.writeString(selectedProduct.name)
        dest.writeInt(if (periodDurationExplicit) 1 else 0)
        dest.writeInt(if (priceSizeFix) 1 else 0)
        dest.writeInt(if (showForeverPrice) 1 else 0)
    }
}
