// Stand-in for RevenueCat's paywall activity arguments (purchases-ui). The stand-in has no paywall
// activity, so these are only read back from an intent.
package com.revenuecat.purchases.ui.revenuecatui.activity

import android.os.Parcel
import android.os.Parcelable

class PaywallActivityArgs : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
