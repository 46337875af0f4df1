/*
 * Declares an object that has no members or behavior of its own.
 */
package graphics.brush

object PathDefaults
