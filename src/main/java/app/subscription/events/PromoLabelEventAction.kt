/*
 * Fills a ParamsBuilder for an event that may involve several promotions, combining their labels
 * into one value. It also adds plan-derived fields, price availability and an optional result.
 */
package app.subscription.events

import app.billing.offers.OfferType
import app.billing.offers.Promotion
import app.logging.ParamsBuilder
import app.purchase2.PurchaseManager
import app.text2.ViewUtils2

class PromoLabelEventAction(
  private val placement: String,
  private val type: String,
  private val promos: List<Promotion>,
  private val planType: OfferType,
  private val result: String?,
) : (ParamsBuilder) -> Unit {
  override fun invoke(builder: ParamsBuilder) {
    builder.addString("placement", placement)
    builder.addString("type", type)
    // An empty list gives "no"; otherwise labels are sorted and joined with "_", so labels "b" and
    // "a" give "a_b" regardless of list order.
    builder.addString("promoLabel", if (promos.isEmpty()) "no" else promos.map(ViewUtils2::promoLabelOf).sorted().joinToString("_"))
    builder.addString("planType", ViewUtils2.planTypeOf(planType))
    builder.addString("contentType", ViewUtils2.contentTypeOf(planType))
    builder.addString("toggle", ViewUtils2.toggleOf(planType))
    // Reports "prices_available" only when the product details cache is non-empty at call time.
    builder.addString("context", if (PurchaseManager.instance.client.getProductDetailsCache().isNotEmpty()) "prices_available" else "no_prices")
    if (result != null) builder.addString("result", result)
  }
}
