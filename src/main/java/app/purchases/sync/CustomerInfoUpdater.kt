/*
 * Replaces the host's whole entitlement map each time RevenueCat pushes updated customer info.
 */
package app.purchases.sync

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

class CustomerInfoUpdater(private val owner: PurchasesHost) : UpdatedCustomerInfoListener {
    override fun onReceived(customerInfo: CustomerInfo) {
        owner.entitlementMap = entitlementsOf(customerInfo)
    }
}
