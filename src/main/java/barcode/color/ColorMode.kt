package barcode.color

/**
 * How the design screen colours a code: FULL gives the whole code one colour (the position
 * markers follow the dots), PARTS lets the marker border and centre take colours of their own.
 */
enum class ColorMode {
    FULL,
    PARTS,
}
