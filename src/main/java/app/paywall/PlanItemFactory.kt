package app.paywall

import android.content.Context

/**
 * Makes the plan rows of a prices component; PricesView creates one lazily, with the context of
 * its bound view.
 */
class PlanItemFactory(val context: Context)
