package app.barcode.design2

/**
 * A part of the code that takes a colour of its own on the design screen. The order is the one
 * the design handlers read by ordinal: code, marker border, marker centre, background.
 */
enum class ColorPart {
    CODE,
    POSITION_MARKER_BORDER,
    POSITION_MARKER_CENTER,
    BACKGROUND,
}
