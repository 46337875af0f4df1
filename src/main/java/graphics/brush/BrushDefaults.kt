/*
 * Declares an object with no members, state or behavior of its own.
 */
package graphics.brush

object BrushDefaults
