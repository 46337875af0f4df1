/*
 * Turns store products into the app's Product types by base id and billing period. filterBySku
 * keeps the products whose id before any ':' equals the requested sku, converts each through
 * toProductSku and drops any it rejects. toProductSku maps one-time products directly and maps
 * subscriptions by period unit and count. Missing or unsupported periods are logged and yield null
 * rather than throwing.
 */
package billing.cache

import app.logging.Logging
import billing.subscription.AnnualSubscription
import billing.subscription.MonthlySubscription
import billing.subscription.Product
import billing.subscription.PurchaseProduct
import billing.subscription.SemiannualSubscription
import billing.subscription.TrimonthlySubscription
import billing.subscription.WeeklySubscription
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct

object StoreProductMapper {

            /**
             * Cuts at the first ':' only; "pro:monthly" gives "pro", and an id with no colon is
             * returned whole.
             */
            fun getSku(product:StoreProduct):String {
                return product.id.substringBefore(':')
            }
    
     /**
      * Keeps the input order and returns a new list on each call, which is empty when nothing
      * matches.
      */
     fun filterBySku(list:List<StoreProduct>,sku:String):ArrayList<Product> {
         return ArrayList<Product>().apply {
              list.forEach {
                  if (getSku(it) == sku) {
                      toProductSku(it)?.run {
                          add(this)

                      }
                  }
            }
        }
    }
    
    fun toProductSku(product:StoreProduct) : Product? {
        val sku = getSku(product)

        // This when is an expression over the enum, so every ProductType value must be handled
        // here for the code to compile.
        return when (val productType = product.type) {
            ProductType.INAPP -> PurchaseProduct(sku)
            ProductType.SUBS -> {
                when (val period = product.period) {
                    null -> {
                        Logging.logInfo("Found subscription product ${sku} with no period specified")
                        null
                    }
                    else -> {
                        when (period.unit) {
                            Period.Unit.DAY -> {
                                Logging.logInfo("Day subscription period for product ${sku} is not supported")
                                null
                            }
                            Period.Unit.WEEK -> {
                                // Only a one-week period is accepted; a two-week period is logged
                                // and returns null.
                                if (period.value == 1) {
                                    WeeklySubscription(sku)
                                } else {
                                    Logging.logInfo("Subscription with weeks > 1 for product ${sku} is not supported")
                                    null
                                }
                            }
                            Period.Unit.MONTH -> {
                                // A three-month period maps to TrimonthlySubscription, for
                                // example, while a two-month period falls to the logged null
                                // branch.
                                when (period.value) {
                                    1 -> MonthlySubscription(sku)
                                    3 -> TrimonthlySubscription(sku)
                                    6 -> SemiannualSubscription(sku)
                                    else -> {
                                        Logging.logInfo("Subscription with month not in 1, 3 or 6 for product ${sku} is not supported")
                                        null
                                    }
                                }

                            }
                            Period.Unit.YEAR -> {
                                AnnualSubscription(sku)
                            }
                            Period.Unit.UNKNOWN -> {
                                Logging.logInfo("Found unknown subscription period type for product ${sku}")
                                null
                            }
                        }
                    }
                }
            }
            ProductType.UNKNOWN -> {
                Logging.logInfo("Found unknown product type ${sku}")
                null
            }
        }
    }
}
