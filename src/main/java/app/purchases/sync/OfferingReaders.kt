package app.purchases.sync

import billing.cache.EntitlementInfo2
import billing.cache.StoreProductMapper
import billing.subscription.Product
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.Transaction

/** The app products of the offering's packages, in package order; unmapped ones are dropped. */
internal fun offeringProducts(offering: Offering): List<Product> =
    offering.availablePackages.mapNotNull { StoreProductMapper.toProductSku(it.product) }

internal fun discountDetailsOf(offering: Offering): String? = offering.metadata["discount_details"]?.toString()

internal fun priceChangeDetailsOf(offering: Offering): String? = offering.metadata["price_change_details"]?.toString()

internal fun localizedContentOf(offering: Offering): String? = offering.metadata["localized_content"]?.toString()

/** Every entitlement of the customer, active or not, by identifier. */
internal fun entitlementsOf(customerInfo: CustomerInfo): Map<String, EntitlementInfo2> =
    customerInfo.entitlements.all.mapValues { (_, info) -> EntitlementInfo2(info.isActive, info.billingIssueDetectedAt) }

internal fun entitlementsOf(entitlements: Map<String, com.revenuecat.purchases.EntitlementInfo>): Map<String, EntitlementInfo2> =
    entitlements.mapValues { (_, info) -> EntitlementInfo2(info.isActive, info.billingIssueDetectedAt) }

/** The one-time purchases of known products, the last transaction per product id. */
internal fun ownedTransactions(customerInfo: CustomerInfo, products: List<StoreProduct>): Map<String, Transaction> {
    val knownIds = products.map { it.id }
    return customerInfo.nonSubscriptionTransactions
        .filter { it.productIdentifier in knownIds }
        .associateBy { it.productIdentifier }
}
