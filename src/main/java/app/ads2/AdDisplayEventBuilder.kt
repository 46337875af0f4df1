/*
 * Fills a ParamsBuilder with display-event fields: current as a string, provider, type mapped
 * through CoroutineUtils.typeName, and context only when it is non-null.
 */
package app.ads2

import app.coroutines.internal.CoroutineUtils
import app.logging.ParamsBuilder

class AdDisplayEventBuilder(private val current: Long, private val provider: String, private val type: String, private val context: String?) : Function1<ParamsBuilder, Unit> {

    override fun invoke(builder: ParamsBuilder) {
        builder.addString("current", current.toString())
        builder.addString("provider", provider)
        builder.addString("type", CoroutineUtils.typeName(type))
        if (context != null) {
            builder.addString("context", context)
        }
    }
}
