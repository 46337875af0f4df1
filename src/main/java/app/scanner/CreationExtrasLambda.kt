/*
 * Supplies view-model creation extras, using the producer's result when both the producer and its
 * result are non-null, and otherwise the activity's default extras.
 */
package app.scanner

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    val extrasProducer: (() -> CreationExtras?)?,
    val owner: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
}
