/*
 * Returns the producer's extras, or the owner's default creation extras when there is no producer
 * or it returns null.
 */
package app.barcode.share

import app.backpress.ViewModelHost

class CreationExtrasProvider2(
    private val extrasProducer: (() -> Any?)?,
    private val owner: ViewModelHost
) : () -> Any {
    override fun invoke(): Any {
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
