package app.purchase

/** Implemented by an application that gives the purchase screen its default config. */
interface PurchaseConfigProvider {
    fun createPlacementConfig(placement: String): PurchaseConfig
}
