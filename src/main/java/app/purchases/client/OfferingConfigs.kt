/*
 * Holds the offering configs that the purchases client hands to the paywall, three of them
 * Parcelable so they can travel in intents or bundles. Each writeToParcel writes its fields in a
 * fixed order, and its CREATOR reads them back in exactly that order, so adding or moving a field
 * means changing both sides together. Product lists go through the shared writeProducts and
 * readProducts pair, which put the list's size before its items. Enums travel by name and booleans
 * as ints.
 */
package app.purchases.client

import android.os.Parcel
import android.os.Parcelable
import app.billing.offers.Orientation
import billing.subscription.Product

/** The current offering as the paywall launcher needs it. */
data class OfferingInfo(
    val identifier: String,
    val paywallEnabled: Boolean,
    val metadata: Map<String, Any>,
)

/**
 * Writes the size and then each product, so [a, b, c] becomes 3, a, b, c; null entries are written
 * as null parcelables.
 */
private fun Parcel.writeProducts(list: List<Product?>) {
    writeInt(list.size)
    list.forEach { writeParcelable(it, 0) }
}

/**
 * Reads the size first and then that many products, mirroring writeProducts; the product class
 * loader lets the nested parcelables be found.
 */
@Suppress("DEPRECATION")
private fun Parcel.readProducts(): List<Product?> =
    List(readInt()) { readParcelable<Product>(Product::class.java.classLoader) }

/**
 * The plans of one subscription offering: up to three products, the trial variants of those
 * products (null where a plan has none, or null as a whole when no plan has one) and the texts
 * the offering's metadata gives for its discount, price change and localized content.
 */
data class CustomerInfoCache(
    val products: List<Product>,
    val trialOffering: List<Product?>?,
    val offeringIdentifier: String,
    val discountDetails: String?,
    val priceChangeDetails: String?,
    val localizedContent: String?,
    // How the paywall lays out the plans and the features, and whether it shows the sale label.
    val orientation: Orientation = Orientation.HORIZONTAL,
    val featureOrientation: Orientation = Orientation.VERTICAL,
    val showSaleBlock: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeProducts(products)
        // Presence flag: a null list writes only 0, and any other list writes 1 followed by the
        // list, so [p, null] writes 1, 2, p, null.
        dest.writeInt(if (trialOffering == null) 0 else 1)
        trialOffering?.let { dest.writeProducts(it) }
        dest.writeString(offeringIdentifier)
        dest.writeString(discountDetails)
        dest.writeString(priceChangeDetails)
        dest.writeString(localizedContent)
        // Enums go by name and are read back with valueOf, which throws on a name it does not
        // know.
        dest.writeString(orientation.name)
        dest.writeString(featureOrientation.name)
        // The sale flag travels as 1 or 0; any nonzero int reads back as true.
        dest.writeInt(if (showSaleBlock) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerInfoCache> {
            // Arguments are read in the order writeToParcel wrote them; the identifier and both
            // orientation names are asserted non-null, so a null there makes the read throw.
            override fun createFromParcel(source: Parcel) = CustomerInfoCache(
                source.readProducts().filterNotNull(),
                if (source.readInt() == 0) null else source.readProducts(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                Orientation.valueOf(source.readString()!!),
                Orientation.valueOf(source.readString()!!),
                source.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<CustomerInfoCache>(size)
        }
    }
}

/** The remove-ads offering: its one product. */
data class OfferingsCache(
    val product: Product,
    val offeringIdentifier: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, 0)
        dest.writeString(offeringIdentifier)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferingsCache> {
            // Reads the product and then the identifier, matching writeToParcel; both are asserted
            // non-null.
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) = OfferingsCache(
                source.readParcelable<Product>(Product::class.java.classLoader)!!,
                source.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<OfferingsCache>(size)
        }
    }
}

/** A discount offering: up to three products and the discount in percent. */
data class DiscountConfig(
    val products: List<Product>,
    val discountPercent: Int,
    val offeringIdentifier: String,
    val discountDetails: String?,
    val priceChangeDetails: String?,
    val localizedContent: String?,
    val orientation: Orientation = Orientation.HORIZONTAL,
    val featureOrientation: Orientation = Orientation.VERTICAL,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeProducts(products)
        // Unlike CustomerInfoCache there is no trial list or sale flag: the percent follows the
        // products directly.
        dest.writeInt(discountPercent)
        dest.writeString(offeringIdentifier)
        dest.writeString(discountDetails)
        dest.writeString(priceChangeDetails)
        dest.writeString(localizedContent)
        dest.writeString(orientation.name)
        dest.writeString(featureOrientation.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscountConfig> {
            // Same read order as writeToParcel: products, percent, identifier, the three texts,
            // then the two orientation names.
            override fun createFromParcel(source: Parcel) = DiscountConfig(
                source.readProducts().filterNotNull(),
                source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                Orientation.valueOf(source.readString()!!),
                Orientation.valueOf(source.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<DiscountConfig>(size)
        }
    }
}
