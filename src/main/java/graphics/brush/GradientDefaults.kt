/*
 * Declares an object containing no members, values or functions.
 */
package graphics.brush

object GradientDefaults
