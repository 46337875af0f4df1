/*
 * Wraps the price bounce as a suspend function and as a suspend-lambda class. Both delegate to
 * PricesView.animateScales, passing the same view as the bounce target and the scaled view.
 */
package app.subscription.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal suspend fun animatePricesCoroutine(list: List<Pair<Float, Float>>, controller: PricesView, view: View) =
    PricesView.animateScales(list, controller, view, view)

/** The price animation as a coroutine body, launched by AttachRunnable. */
internal class AnimatePricesCoroutine(val view: View, val list: List<Pair<Float, Float>>, val controller: PricesView, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = animatePricesCoroutine(list, controller, view)
}
