package mapping

import app.billing.offers.Product
import app.billing.offers.ProductWithDiscount

/** Makes the plan slot for a store product and, on sale, the regular product it is compared with. */
object ProductMapper {
    fun toDiscountProduct(product: billing.subscription.Product, discountProduct: billing.subscription.Product?): Product =
        ProductWithDiscount(product, discountProduct)
}

fun toProduct(product: billing.subscription.Product, discountProduct: billing.subscription.Product?): Product =
    ProductMapper.toDiscountProduct(product, discountProduct)
