/*
 * Fills a ParamsBuilder with plan event parameters: placement, type, plan-derived planType,
 * contentType and toggle, whether product prices are cached, and an optional result.
 */
package app.subscription.events

import app.billing.offers.OfferType
import app.logging.ParamsBuilder
import app.purchase2.PurchaseManager
import app.text2.ViewUtils2

class PlanEventAction(
  private val placement: String,
  private val type: String,
  private val plan: OfferType,
  private val result: String?,
) : (ParamsBuilder) -> Unit {
  override fun invoke(builder: ParamsBuilder) {
    builder.addString("placement", placement)
    builder.addString("type", type)
    builder.addString("planType", ViewUtils2.planTypeOf(plan))
    builder.addString("contentType", ViewUtils2.contentTypeOf(plan))
    builder.addString("toggle", ViewUtils2.toggleOf(plan))
    // Reports "prices_available" only when the purchase client's product details cache is
    // non-empty at the moment of the call.
    builder.addString("context", if (PurchaseManager.instance.client.getProductDetailsCache().isNotEmpty()) "prices_available" else "no_prices")
    // A null result adds no "result" key at all.
    if (result != null) builder.addString("result", result)
  }
}
