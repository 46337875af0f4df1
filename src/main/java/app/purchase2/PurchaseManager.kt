package app.purchase2

import androidx.lifecycle.LifecycleOwner
import app.diagnostics.Diagnostics
import app.utils.onLifecycleDestroyed
import billing.subscription.BillingError
import billing.subscription.PurchasableProduct
import billing.subscription.PurchaseFilter
import billing.subscription.UpdatablePurchaseStatus

/**
 * Only reachable through instanceOrNull, which must be assigned before instance is read.
 */
class PurchaseManager private constructor(
    private val client: PurchaseClient,
    private val storage: PurchaseFilter,
    private val inHouseConfiguration: PurchaseListener,
) {
    private var connectionFailed = false
    private val statusListeners = mutableSetOf<PurchaseListenerHandle>()
    private val statusUpdaters = mutableListOf<UpdatablePurchaseStatus>()

    init {
        // Each client update re-sends products to every updater still registered.
        client.addListener {
            notifyStatusUpdaters(statusUpdaters)
        }
    }

    fun observeStatus(lifecycleOwner: LifecycleOwner, statusUpdater: UpdatablePurchaseStatus) {
        // Registered before the status check so later client updates reach it; dropped on destroy
        // so dead owners get no callbacks.
        statusUpdaters.add(statusUpdater)
        lifecycleOwner.lifecycle.onLifecycleDestroyed {
            statusUpdaters.remove(statusUpdater)
        }
        // Connected sends products now, a failed connection sends an error, otherwise the client
        // listener delivers later.
        if (client.isConnected) {
            notifyStatusUpdaters(listOf(statusUpdater))
        } else if (connectionFailed) {
            statusUpdater.onStatusChanged(
                BillingError.FailedToConnect,
                message = "Client failed to connect",
                false
            )
        } else {
            Diagnostics.instance.logger().info(
                "Purchase client is not connected yet, waiting..."
            )
        }
    }

    /**
     * Always returns true, whatever storage.purchase does.
     */
    fun purchase(product: PurchasableProduct): Boolean {
        storage.purchase(product)
        return true
    }

    private fun notifyStatusUpdaters(list: List<UpdatablePurchaseStatus>) {
        // Products with no details from the client are left out.
        val productDetails = client.allProduct.mapNotNull(client::getDetails)

        val allProducts = productDetails.toList()

        for (it in list) {
            it.onProductsUpdated(allProducts)
        }
        reportUserStatus()
    }

    private fun reportUserStatus() {
        val status = client.getSubscriptionStatus()
        Diagnostics.instance.logger().setUserProperty("user_status", status.name)
    }

    companion object {
        var instanceOrNull: PurchaseManager? = null

        /**
         * Throws IllegalArgumentException while instanceOrNull is null.
         */
        val instance get() = requireNotNull(instanceOrNull)
    }
}
