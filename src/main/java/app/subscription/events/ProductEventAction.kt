/*
 * Fills a ParamsBuilder with product event parameters, adding each value as a string param.
 * Promotion and plan are turned into labels through ViewUtils2, while time range, feature and
 * result are passed through as given. A toggle entry is sent only for plans that support one.
 */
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
  private val promo: Promotion?,
  private val plan: OfferType,
  private val toggleOn: Boolean,
  private val feature: String,
  private val result: String?,
) : (ParamsBuilder) -> Unit {
  override fun invoke(builder: ParamsBuilder) {
    builder.addParam(ParamsBuilder.stringParam("product", product))
    builder.addParam(ParamsBuilder.stringParam("placement", placement))
    builder.addParam(ParamsBuilder.stringParam("timeRange", timeRange))
    builder.addParam(ParamsBuilder.stringParam("type", type))
    builder.addParam(ParamsBuilder.stringParam("promoLabel", ViewUtils2.promoLabelOf(promo)))
    builder.addParam(ParamsBuilder.stringParam("planType", ViewUtils2.planTypeOf(plan)))
    builder.addParam(ParamsBuilder.stringParam("contentType", ViewUtils2.contentTypeOf(plan)))
    // The toggle key is added only when toggleOf returns "true"; its value then reflects toggleOn
    // as "on" or "off", not the plan's string.
    if (ViewUtils2.toggleOf(plan) == "true") builder.addParam(ParamsBuilder.stringParam("toggle", if (toggleOn) "on" else "off"))
    builder.addParam(ParamsBuilder.stringParam("feature", feature))
    // A null result omits the key; this line uses addString rather than addParam.
    if (result != null) builder.addString("result", result)
  }
}
