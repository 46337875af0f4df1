package utils

import app.billing.offers.Product
import mapping.ProductMapper

object DateUtils {
    fun toOfferProduct(product: billing.subscription.Product, discountProduct: billing.subscription.Product?): Product =
        ProductMapper.toDiscountProduct(product, discountProduct)
}
