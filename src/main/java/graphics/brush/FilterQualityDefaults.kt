/*
 * Declares an object with no members or stored state here.
 */
package graphics.brush

object FilterQualityDefaults
