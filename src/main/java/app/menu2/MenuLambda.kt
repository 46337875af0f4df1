/*
 * Maps one argument to a result by a case number fixed at construction. Each case casts the
 * argument to the type it expects, so a wrong argument type throws ClassCastException.
 */
package app.menu2

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import app.dispatch2.DependencyFactory
import app.json.ElementLambda
import app.text.KeyEncoder
import java.util.Locale
import kotlin.reflect.KProperty

// Bundles several small functions; [kind] selects which one runs.
class MenuLambda(@JvmField val kind: Int): (Any)->Any?{
    override fun invoke(p1: Any): Any? {
        return when(kind){
            // Returns a Boolean that is true when the pair's second element is a
            // MenuItemViewHolder.
            0 -> (p1 as Pair<*, *>).second is MenuItemViewHolder
            1 -> {
                // Only checks the type, and the builder gets no elements.
                p1 as SerialDescriptorBuilder
                Unit
            }
            2 -> {
                val builder = p1 as SerialDescriptorBuilder
                // Registers the five JSON element kinds, in this order, as elements of the
                // descriptor.
                builder.element("JsonPrimitive", ElementLambda(DependencyFactory(24)))
                builder.element("JsonNull", ElementLambda(DependencyFactory(25)))
                builder.element("JsonLiteral", ElementLambda(DependencyFactory(26)))
                builder.element("JsonObject", ElementLambda(DependencyFactory(27)))
                builder.element("JsonArray", ElementLambda(DependencyFactory(28)))
                Unit
            }
            3 -> {
                val (key, value) = p1 as Map.Entry<*, *>
                // Renders an entry as the encoded key, then a colon, then the value's string form.
                buildString { KeyEncoder.appendKey(key as String, this); append(':'); append(value) }
            }
            4 -> {
                // Cases 4 to 6 ignore the property and return a fixed key name.
                p1 as KProperty<*>
                "NEW_QR_CODE_STYLES_PROMO_SHOWN"
            }
            5 -> {
                p1 as KProperty<*>
                "BATCH_SCANNING_PROMO_SHOW_COUNT"
            }
            6 -> {
                p1 as KProperty<*>
                "BATCH_SCANNING_PROMO_SHOW_SESSION_NUM"
            }
            // Case 7 uses lowercase() without an argument, which is locale-independent. Any other
            // kind lowercases a String with the device's default locale.
            7 -> (p1 as MatchResult).value.lowercase()
            else -> (p1 as String).lowercase(Locale.getDefault())
        }
    }
}
