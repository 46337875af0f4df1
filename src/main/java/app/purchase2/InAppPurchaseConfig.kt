package app.purchase2

import billing.subscription.DefaultPurchaseStorage
import billing.subscription.PurchaseFilter

data class InAppPurchaseConfig(
    val client: PurchaseClient,
    val storage: PurchaseFilter,
    val inHouseConfiguration: PurchaseListener,
) {
    companion object {
        /**
         * Built once with the companion, so every user shares one client, storage and listener.
         */
        val defaultConfig = InAppPurchaseConfig(
            ClientFactory(),
            DefaultPurchaseStorage(),
            ConfigFactory()
        )
    }
}
