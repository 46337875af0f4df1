/*
 * Describes a win-back offer: a WinBack triple, the preselected slot and one flag, with no layout
 * or price-display options. The init check rejects a selection that resolves to MissingProduct,
 * including when WinBackPlanCreator builds an instance from a parcel. Parceling writes the triple
 * inline, then the selection name, then the flag as an int.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable
import selection.productAt

/**
 * Win-back offer configuration: three products with a default selection.
 */
class WinBackPlan(
        override val products: WinBack,
        override val selectedProduct: ProductSelection = ProductSelection.SECOND,
        override val periodDurationExplicit: Boolean = true
) : SelectablePlan {

    companion object CREATOR : Parcelable.Creator<WinBackPlan> by WinBackPlanCreator()

    /**
     * WinBackPlanCreator calls this constructor too, so a parcel with an invalid selection throws
     * IllegalArgumentException while it is being read.
     */
    init {
        // The selected slot must refer to an existing product
        require(productAt(products, selectedProduct) !is MissingProduct) { "selectedProduct should point to a valid product" }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is WinBackPlan -> false
        products != other.products -> false
        selectedProduct != other.selectedProduct -> false
        periodDurationExplicit != other.periodDurationExplicit -> false
        else -> true
    }

    /**
     * The three fields are combined with a multiplier of 31 in declaration order, matching the
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result: Int = products.hashCode()
        result = result * 31 + selectedProduct.hashCode()
        result = result * 31 + periodDurationExplicit.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("WinBack(")
        sb.append("products=").append(products)
        sb.append(", selectedProduct=").append(selectedProduct)
        sb.append(", periodDurationExplicit=").append(periodDurationExplicit)
        sb.append(")")
        return sb.toString()
    }

    /**
     * The order is the triple, the selection name, then the flag as 1 or 0, which is the order
     * WinBackPlanCreator reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        products.writeToParcel(dest, flags)
        dest.writeString(selectedProduct.name)
        dest.writeInt(if (periodDurationExplicit) 1 else 0)
    }
}
