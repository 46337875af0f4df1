/*
 * Joins each product with the store details that have the same sku, giving one ProductOffering per
 * product in the input order.
 */
package app.billing.offers

import app.subscription.ProductOffering
import billing.subscription.Product
import billing.subscription.ProductDetails

fun combineWithSkus(products: List<Product>, skus: List<ProductDetails>) = products.map { product ->
    skus.first { it.sku == product.sku }.let {
        ProductOffering(
                product,
                it.trialDays,
                it.price,
                it.priceMicros,
                it.originalPrice,
        )
    }
}
