/*
 * Immutable value pairing an integer type code with its text, compared field by field.
 */
package app.item

data class Item(val type: Int, val text: String)
