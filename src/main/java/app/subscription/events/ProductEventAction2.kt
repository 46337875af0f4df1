package app.subscription.events

import app.billing.offers.OfferType
import app.billing.offers.Promotion
import app.logging.ParamsBuilder
import app.text2.ViewUtils2

class ProductEventAction2(
  private val product: String,
  private val placement: String,
  private val type: String,
  private val promo: Promotion,
  private val plan: OfferType,
  private val toggleOn: Boolean,
  private val feature: String,
  private val result: String?,
) : (ParamsBuilder) -> Unit {
  /**
   * Same parameters as ProductEventAction except timeRange, which this event never sends.
   */
  override fun invoke(builder: ParamsBuilder) {
    builder.addParam(builder.stringParam("product", product))
    builder.addParam(builder.stringParam("placement", placement))
    builder.addParam(builder.stringParam("type", type))
    builder.addParam(builder.stringParam("promoLabel", ViewUtils2.promoLabelOf(promo)))
    builder.addParam(builder.stringParam("planType", ViewUtils2.planTypeOf(plan)))
    builder.addParam(builder.stringParam("contentType", ViewUtils2.contentTypeOf(plan)))
    // "toggle" appears only when toggleOf(plan) is "true", with "on" or "off" taken from toggleOn.
    if (ViewUtils2.toggleOf(plan) == "true") builder.addParam(builder.stringParam("toggle", if (toggleOn) "on" else "off"))
    builder.addParam(builder.stringParam("feature", feature))
    if (result != null) builder.addString("result", result)
  }
}
