package utils

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.billing.offers.Product
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import mapping.ProductMapper
import viewutils.applyWindowInsetsAsPadding

object DateUtils {
    fun toOfferProduct(product: billing.subscription.Product, discountProduct: billing.subscription.Product?): Product =
        ProductMapper.toDiscountProduct(product, discountProduct)

    /**
     * A fragment property kept in the fragment's arguments under the property's name, so it
     * survives recreation; reading it before it was set fails.
     */
    fun <T : Parcelable> argument(fragment: Fragment): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            checkNotNull(fragment.arguments?.let { BundleCompat.getParcelable(it, property.name, Parcelable::class.java) } as T?) {
                "Fragment argument ${property.name} is not set"
            }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            (fragment.arguments ?: Bundle().also { fragment.arguments = it }).putParcelable(property.name, value)
        }
    }

    /** Pads [view] by the window insets as [apply] works them out (see InsetsPaddingApplier's kinds). */
    fun applyInsets(view: android.view.View, apply: (android.view.View, androidx.core.view.WindowInsetsCompat, app.insets.InitialPadding) -> Any) =
        view.applyWindowInsetsAsPadding(apply)
}
