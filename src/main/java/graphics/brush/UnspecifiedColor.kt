/*
 * Exposes Color.UNSPECIFIED through value(), which returns that constant on every call.
 */
package graphics.brush

object UnspecifiedColor {
    fun value(): Color = Color.UNSPECIFIED
}
