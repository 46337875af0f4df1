/*
 * Declares an object with no members, fields or behavior here.
 */
package graphics.brush

object TileModeDefaults
