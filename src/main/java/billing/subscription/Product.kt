package billing.subscription

import android.os.Parcelable

/**
 * A product of the store, known by its sku. Products are Parcelable so screens can pass them in
 * intents and saved state.
 */
sealed interface Product : Parcelable {
    val sku: String
}

/**
 * A subscription with a fixed renewal period. Subscriptions of the same period class form one
 * group (for example a plain and a trial yearly plan).
 */
sealed interface BaseProduct : Product {
    fun groupKey(): Any = javaClass
}
