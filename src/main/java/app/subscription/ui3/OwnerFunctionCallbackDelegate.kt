/*
 * Observable callback property: assigning a non-null callback while the owner's app-bar scroll
 * position is already set (not -1) calls it at once with that position, so a late subscriber
 * misses nothing.
 */
package app.subscription.ui3

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class OwnerFunctionCallbackDelegate(initialValue: Function1<Int, Unit>?, private val owner: DiscountSubscriptionView) : ObservableProperty<Function1<Int, Unit>?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Function1<Int, Unit>?, newValue: Function1<Int, Unit>?) {
        if (owner.appBarScrollPositionProperty.getValue(owner, DiscountSubscriptionView.properties[2]) as Int != -1 && newValue != null) {
            newValue.invoke(owner.appBarScrollPositionProperty.getValue(owner, DiscountSubscriptionView.properties[2]) as Int)
        }
    }
}
