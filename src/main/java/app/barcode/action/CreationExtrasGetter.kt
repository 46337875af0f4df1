/*
 * Returns the producer's extras, or the activity's defaultViewModelCreationExtras when the
 * producer is null or returns null.
 */
package app.barcode.action

import Q2.c_2
import app.backpress.r_2

class CreationExtrasGetter(
    private val extrasProducer: (() -> c_2?)?,
    private val activity: r_2
) : () -> c_2 {

    override fun invoke(): c_2 {
        val extras = extrasProducer?.invoke()
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
