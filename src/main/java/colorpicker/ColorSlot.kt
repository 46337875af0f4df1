package colorpicker

/** Which colour of a fill the colour picker edits: the first (solid, gradient start or centre) or the second. */
enum class ColorSlot {
    FIRST,
    SECOND,
}
