// Stand-in for the RevenueCat SDK entry point. Every call is answered from StandInStore, the
// local stand-in for the Play Store: it lists its catalog with prices and answers every purchase
// flow as unpaid (cancelled), unless a test has called StandInStore.payNextPurchase().
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreTransaction
import java.util.UUID

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null

    /**
     * A fresh anonymous id for each configured instance, unlike RevenueCat, which stores the
     * anonymous id and reuses it on later launches.
     */
    val appUserID: String = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

    private var appsflyerId: String? = null
    private val attributes = HashMap<String, String>()

    private var firebaseAppInstanceId: String? = null

    /**
     * Does nothing here; RevenueCat collects device identifiers such as the advertising id as
     * subscriber attributes.
     */
    fun collectDeviceIdentifiers() {}

    fun setFirebaseAppInstanceID(firebaseAppInstanceID: String?) {
        firebaseAppInstanceId = firebaseAppInstanceID
    }

    fun setAppsflyerID(appsflyerID: String?) {
        appsflyerId = appsflyerID
    }

    /**
     * Attributes are only kept in memory and never show up in customer info, while RevenueCat
     * sends them to its backend.
     */
    fun setAttributes(attributes: Map<String, String>) {
        this.attributes.putAll(attributes)
    }

    fun invalidateCustomerInfoCache() {}

    fun getOfferings(listener: ReceiveOfferingsCallback) {
        listener.onReceived(StandInStore.offerings())
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(StandInStore.customerInfo(appUserID))
    }

    fun getProducts(productIds: List<String>, callback: GetStoreProductsCallback) {
        callback.onReceived(StandInStore.products(productIds))
    }

    fun syncPurchases(listener: SyncPurchasesCallback?) {
        listener?.onSuccess(StandInStore.customerInfo(appUserID))
    }

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(StandInStore.customerInfo(appUserID))
    }

    /**
     * Starts the store's billing flow. It ends unpaid (user cancelled) unless a test asked for the
     * next one to be paid; a paid flow also tells the customer info listener.
     */
    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        val productId = purchaseParams.product.id.substringBefore(':')
        val paid = StandInStore.startBillingFlow(productId)
        // No store screen is shown: the outcome is posted to the main looper right away, where
        // RevenueCat opens Google Play's billing dialog and reports only when the user finishes.
        Handler(Looper.getMainLooper()).post {
            if (!paid) {
                callback.onError(PurchasesError(PurchasesErrorCode.PurchaseCancelledError, "User cancelled"), true)
            } else {
                val info = StandInStore.customerInfo(appUserID)
                callback.onCompleted(StoreTransaction("GPA.stand-in." + System.nanoTime(), listOf(productId), System.currentTimeMillis()), info)
                updatedCustomerInfoListener?.onReceived(info)
            }
        }
    }

    companion object {
        @JvmStatic
        var debugLogsEnabled = false

        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        val isConfigured: Boolean get() = instance != null

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    getOfferings(object : ReceiveOfferingsCallback {
        override fun onReceived(offerings: Offerings) = onSuccess(offerings)
        override fun onError(error: PurchasesError) = onError(error)
    })
}

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    getCustomerInfo(object : ReceiveCustomerInfoCallback {
        override fun onReceived(customerInfo: CustomerInfo) = onSuccess(customerInfo)
        override fun onError(error: PurchasesError) = onError(error)
    })
}

fun Purchases.getProductsWith(
    productIds: List<String>,
    onError: (PurchasesError) -> Unit,
    onGetStoreProducts: (List<com.revenuecat.purchases.models.StoreProduct>) -> Unit,
) {
    getProducts(productIds, object : GetStoreProductsCallback {
        override fun onReceived(storeProducts: List<com.revenuecat.purchases.models.StoreProduct>) = onGetStoreProducts(storeProducts)
        override fun onError(error: PurchasesError) = onError(error)
    })
}

fun Purchases.syncPurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    syncPurchases(object : SyncPurchasesCallback {
        override fun onSuccess(customerInfo: CustomerInfo) = onSuccess(customerInfo)
        override fun onError(error: PurchasesError) = onError(error)
    })
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    restorePurchases(object : ReceiveCustomerInfoCallback {
        override fun onReceived(customerInfo: CustomerInfo) = onSuccess(customerInfo)
        override fun onError(error: PurchasesError) = onError(error)
    })
}
