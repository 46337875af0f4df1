package app.purchase2

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.observeEvents
import app.purchases.client.PurchaseClientListener
import app.purchases.client.PurchasesClient
import billing.subscription.BillingError
import billing.subscription.Product
import billing.subscription.PurchaseFilter
import billing.subscription.PurchaseListener as UpdatablePurchaseStatus
import diagnostics.Diagnostics

/**
 * Built once by the application and reached through instance, which must be assigned before it
 * is read.
 */
class PurchaseManager(
    val client: PurchasesClient,
    val storage: PurchaseFilter,
    val inHouseConfiguration: PurchaseListener,
) {
    var connectionFailed = false
    /** The store's products known from the last load. */
    val statusListeners = mutableSetOf<Product>()
    val statusUpdaters = mutableListOf<UpdatablePurchaseStatus>()

    init {
        // The client reports loads, purchases and errors through this listener.
        client.initialize(PurchaseClientListener(this))
    }

    fun observeStatus(lifecycleOwner: LifecycleOwner, statusUpdater: UpdatablePurchaseStatus) {
        // Registered before the status check so later client updates reach it; dropped on destroy
        // so dead owners get no callbacks.
        statusUpdaters.add(statusUpdater)
        lifecycleOwner.lifecycle.observeEvents(onDestroy = {
            statusUpdaters.remove(statusUpdater)
        })
        // Connected sends products now, a failed connection sends an error, otherwise the client
        // listener delivers later.
        if (client.isReady) {
            notifyStatusUpdaters(listOf(statusUpdater))
        } else if (connectionFailed) {
            statusUpdater.onPurchaseError(
                BillingError.FailedToConnect,
                message = "Client failed to connect",
                false
            )
        } else {
            Diagnostics.getInstance()?.errorReporter?.logMessage(
                "Purchase client is not connected yet, waiting..."
            )
        }
    }

    /** The in-house configuration, as the drawer's remove-ads item reads the billing state. */
    val billingState: PurchaseListener get() = inHouseConfiguration

    /** Same registration as observeStatus. */
    fun observe(lifecycleOwner: LifecycleOwner, listener: UpdatablePurchaseStatus) = observeStatus(lifecycleOwner, listener)

    /** Same registration as observeStatus. */
    fun addListener(lifecycleOwner: LifecycleOwner, listener: UpdatablePurchaseStatus) =
        observeStatus(lifecycleOwner, listener)

    /** Asks the store again for what the user owns; owned products are then saved and announced. */
    fun restorePurchases() = client.restorePurchases()

    /** Whether the product is recorded as bought. */
    fun isPurchased(product: Product): Boolean = storage.isPurchased(product)

    fun purchase(product: Product): Boolean = isPurchased(product)

    fun notifyStatusUpdaters(list: List<UpdatablePurchaseStatus>) {
        // Products with no details from the client are left out.
        val productDetails = client.getProducts().mapNotNull(client::getProductDetails)

        val allProducts = productDetails.toList()

        for (it in list.toList()) {
            it.onSkusLoaded(allProducts)
        }
        reportUserStatus()
    }

    fun reportUserStatus() {
        val status = when (client.purchaseStatus) {
            5 -> "canceled"
            4 -> "no_ads_premium"
            3 -> "premium"
            2 -> "no_ads"
            else -> "free"
        }
        Diagnostics.getInstance()?.errorReporter?.setAttribute("user_status", status)
    }

    companion object {
        var instanceOrNull: PurchaseManager? = null

        /**
         * Throws IllegalArgumentException while instanceOrNull is null.
         */
        @get:JvmName("requireInstance")
        val instance get() = requireNotNull(instanceOrNull)

        @JvmStatic
        fun getInstance(): PurchaseManager = instance

        /** Whether the store reports the entitlement (for example "Pro") active. */
        @JvmStatic
        fun hasEntitlement(entitlement: String): Boolean = instance.client.isEntitlementActive(entitlement)
    }
}

/** The purchase manager's companion, under the name some callers use. */
typealias PurchaseManagerCompanion = PurchaseManager.Companion
