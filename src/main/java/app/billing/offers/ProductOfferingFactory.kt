package app.billing.offers

import app.subscription.ProductOffering
import billing.subscription.Product
import billing.subscription.ProductDetails

/** Pairs each product with the store's details for its SKU (price, trial days, price before discount). */
class ProductOfferingFactory {
    fun create(products: List<Product>, skus: List<ProductDetails>): List<ProductOffering> = products.map { product ->
        val details = skus.first { it.sku == product.sku }
        ProductOffering(product, details.trialDays, details.price, details.priceMicros, details.originalPrice)
    }
}
