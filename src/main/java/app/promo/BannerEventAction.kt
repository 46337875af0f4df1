/*
 * Holds a string and a mode as a one-argument function. Mode 0 passes the string and the argument
 * to CrossPromoBannerShowLogic.a. Any other mode adds the string to a ParamsBuilder argument as
 * parameter "type" and returns Unit.
 */
package app.promo

import app.logging.ParamsBuilder
import com.zenrolio.foundation.advertising.inhouse.CrossPromoBannerApp
import com.zenrolio.foundation.advertising.inhouse.CrossPromoBannerShowLogic

class BannerEventAction(val value: String, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (mode) {
        0 -> CrossPromoBannerShowLogic.a(value, p as CrossPromoBannerApp)
        else -> {
            val builder = p as ParamsBuilder
            builder.addParam(ParamsBuilder.stringParam("type", value))
            Unit
        }
    }
}
