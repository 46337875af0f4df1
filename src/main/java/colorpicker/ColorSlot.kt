package colorpicker

/**
 * Which colour of a fill the colour picker edits: the start (gradient start or centre) or the end
 * (gradient end or edge; a solid fill's one colour). The picker's handlers name it GradientPosition.
 */
enum class ColorSlot {
    START,
    END,
}
