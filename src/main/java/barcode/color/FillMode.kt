package barcode.color

/** How a part of the code is filled in the colour picker: one colour or a gradient. */
enum class FillMode {
    SOLID,
    LINEAR,
    RADIAL,
}
