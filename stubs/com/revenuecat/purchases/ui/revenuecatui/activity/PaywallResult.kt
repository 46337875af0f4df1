// Stand-in for RevenueCat's paywall UI result (purchases-ui). The stand-in has no paywall
// activity, so these are only read back from a result intent.
package com.revenuecat.purchases.ui.revenuecatui.activity

import android.os.Parcel
import android.os.Parcelable
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError

sealed class PaywallResult : Parcelable {
    object Cancelled : PaywallResult()

    class Purchased(val customerInfo: CustomerInfo) : PaywallResult()

    class Restored(val customerInfo: CustomerInfo) : PaywallResult()

    class Error(val error: PurchasesError) : PaywallResult()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.simpleName)
    }
}
