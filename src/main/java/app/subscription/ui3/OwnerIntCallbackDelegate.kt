/*
 * Observable int property: every assignment other than -1 forwards the new value to the owner's
 * title-ready callback if set; assigning -1 notifies nobody.
 */
package app.subscription.ui3

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OwnerIntCallbackDelegate(initialValue: Int, private val owner: DiscountSubscriptionView) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (newValue != -1) {
            val callback = owner.titleReadyCallbackProperty.getValue(owner, DiscountSubscriptionView.properties[1])
            callback?.invoke(newValue)
        }
    }
}
