package app.purchases.sync

/** The RevenueCat purchases client, under the name its helpers and subclasses use. */
typealias PurchasesHost = RevenueCatPurchaseClient
