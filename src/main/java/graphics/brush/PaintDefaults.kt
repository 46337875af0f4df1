/*
 * Declares an object with no fields, functions or state here.
 */
package graphics.brush

object PaintDefaults
