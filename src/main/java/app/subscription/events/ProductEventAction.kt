package app.subscription.events

import app.billing.offers.OfferType
import app.billing.offers.Promotion
import app.logging.ParamsBuilder
import app.text2.ViewUtils2

class ProductEventAction(
  private val product: String,
  private val placement: String,
  private val timeRange: String,
  private val type: String,
  private val promo: Promotion,
  private val plan: OfferType,
  private val toggleOn: Boolean,
  private val feature: String,
  private val result: String?,
) : (ParamsBuilder) -> Unit {
  /**
   * Each parameter goes through stringParam and addParam, except result, which uses addString and
   * is skipped when null.
   */
  override fun invoke(builder: ParamsBuilder) {
    builder.addParam(builder.stringParam("product", product))
    builder.addParam(builder.stringParam("placement", placement))
    builder.addParam(builder.stringParam("timeRange", timeRange))
    builder.addParam(builder.stringParam("type", type))
    builder.addParam(builder.stringParam("promoLabel", ViewUtils2.promoLabelOf(promo)))
    builder.addParam(builder.stringParam("planType", ViewUtils2.planTypeOf(plan)))
    builder.addParam(builder.stringParam("contentType", ViewUtils2.contentTypeOf(plan)))
    // "toggle" is added only when the plan reports toggleOf as "true". Its value is then "on" or
    // "off" from toggleOn.
    if (ViewUtils2.toggleOf(plan) == "true") builder.addParam(builder.stringParam("toggle", if (toggleOn) "on" else "off"))
    builder.addParam(builder.stringParam("feature", feature))
    if (result != null) builder.addString("result", result)
  }
}
