/*
 * Declares an object holding no members, values or logic of its own.
 */
package graphics.brush

object StrokeDefaults
