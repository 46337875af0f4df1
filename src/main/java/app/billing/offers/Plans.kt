package app.billing.offers

import android.os.Parcelable

/** Plans the user picks one of. */
interface SelectablePlan : Parcelable {
    val products: DiscountTriad
    val selectedProduct: ProductSelection
    val periodDurationExplicit: Boolean
}

/** Plans shown in a row or column, with their display options. */
interface LinearItemConfig {
    val orientation: Orientation
    val trialProducts: TrialProducts?
    val priceSizeFix: Boolean
    val showForeverPrice: Boolean
    val showInstallmentPrice: Boolean

    fun orientation(): Orientation = orientation
}

interface ConfigItem
