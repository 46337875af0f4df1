package qrshapes

/**
 * Outline of the whole code. The drawable lays the modules out on a square grid.
 */
enum class CodeShape {
    Square,
}
