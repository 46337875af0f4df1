/*
 * Observable int property: every assignment other than -1 hands the new value to the owner's
 * app-bar-ready callback when one is set, even if the value is unchanged.
 */
package app.subscription.ui3

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OwnerIntCallbackDelegateTwo(initialValue: Int, private val owner: DiscountSubscriptionView) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (newValue != -1) {
            val callback = owner.appBarReadyCallbackProperty.getValue(owner, DiscountSubscriptionView.properties[3])
            if (callback != null) {
                callback.invoke(newValue)
            }
        }
    }
}
