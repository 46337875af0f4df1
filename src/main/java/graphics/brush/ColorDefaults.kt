/*
 * Declares an object that holds no members, fields or logic.
 */
package graphics.brush

object ColorDefaults
