package app.subscription.ui

import android.view.View

/**
 * The same view is scaled and then bounced after all steps.
 */
internal suspend fun animatePricesCoroutine(list: List<Pair<Float, Float>>, controller: PricesView, view: View) =
    PricesView.animateScales(list, controller, view, view)
