package purchase

/** One feature row of the purchase screen. */
data class PurchaseFeature(val title: String, val text: String)
