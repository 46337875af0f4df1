package app.billing.offers

import android.os.Parcelable

/** A paywall title. */
interface Labeled : Parcelable

interface Titled {
    val title: Labeled
}
