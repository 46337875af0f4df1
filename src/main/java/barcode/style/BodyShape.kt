package barcode.style

/** Shape of the data pixels; id is the value of barcode_style.body_shape. */
enum class BodyShape(val id: Int) {
    SQUARE(0),
    ROUNDED(1),
    CIRCLE(2);

    companion object {
        val ALL: List<BodyShape> = entries

        fun fromId(id: Int): BodyShape = entries.firstOrNull { it.id == id } ?: SQUARE
    }
}
