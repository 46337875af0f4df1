/*
 * Declares an object with no members and no state here.
 */
package graphics.brush

object ShaderDefaults
