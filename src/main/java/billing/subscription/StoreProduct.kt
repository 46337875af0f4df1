package billing.subscription

/** A product as the store sells it; the offers name it so. */
typealias StoreProduct = Product
