/*
 * Holds entitlements by key, three optional config objects and product details, and saves them as
 * one Parcel blob in the app cache directory. copyWithEntitlements replaces only the map, and
 * EMPTY holds nothing. The layout saveToFile writes is positional, so any reader must take the
 * fields back in the same order.
 */
package billing.cache

import android.os.Parcel
import app.main.BaseApplication
import app.purchases.client.CustomerInfoCache
import app.purchases.client.DiscountConfig
import app.purchases.client.OfferingsCache
import billing.subscription.ProductDetails
import java.io.File
import java.io.FileOutputStream

data class CacheSnapshot(
  val entitlements: Map<String, EntitlementInfo2>,
  val purchaseConfig:OfferingsCache?,
  val subscribeConfig: CustomerInfoCache?,
  val discountConfig: DiscountConfig?,
  val productSkus: List<ProductDetails>
) {


  fun copyWithEntitlements(map: Map<String, EntitlementInfo2>) : CacheSnapshot {
    return CacheSnapshot(map,purchaseConfig, subscribeConfig, discountConfig,productSkus)
  }

  // Writes the snapshot as a parcel into the cache directory; write errors are ignored.
  fun saveToFile() {
    val parcel = Parcel.obtain()

    // A leading int 4 comes before the payload, so a reader must consume it before the map.
    parcel.writeInt(4)
    parcel.writeMap(entitlements)
    // Each optional config writes a 1 followed by the parcelable, or a lone 0 when it is null, so
    // a reader can tell an absent config from a present one.
    purchaseConfig?.run {
        parcel.writeInt(1)
        parcel.writeParcelable(this, 0)
    } ?: parcel.writeInt(0)

    subscribeConfig?.run {
        parcel.writeInt(1)
        parcel.writeParcelable(this, 0)
    } ?: parcel.writeInt(0)

    discountConfig?.run {
        parcel.writeInt(1)
        parcel.writeParcelable(this, 0)
    } ?: parcel.writeInt(0)

    // The count tells a reader how many five-field product records follow.
    parcel.writeInt(productSkus.size)
    productSkus.forEach { sku ->
      parcel.writeString(sku.sku)
      parcel.writeString(sku.price)
      parcel.writeLong(sku.priceMicros)
      parcel.writeString(sku.currencyCode)
      parcel.writeInt(sku.trialDays)
    }

    val cacheFile = File(BaseApplication.getInstance().cacheDir, "revenuecat_cache")
    // The bytes are taken before recycle, since the parcel must not be used once it is recycled.
    val marshall = parcel.marshall()

      marshall.runCatching {
          FileOutputStream(cacheFile).use {
              it.write(marshall)
          }
      }

    parcel.recycle()
  }

  override fun toString(): String {
    return "Cache(entitlements=$entitlements, purchaseConfig=$purchaseConfig, subscribeConfig=$subscribeConfig, discountConfig=$discountConfig, productSkus=$productSkus)"
  }
  
  companion object {
    val EMPTY = CacheSnapshot(emptyMap(), null, null, null, emptyList())
  }
}
