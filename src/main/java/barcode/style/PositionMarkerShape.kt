package barcode.style

/** Shape of the three finder patterns; id is the value of barcode_style.position_marker_shape. */
enum class PositionMarkerShape(val id: Int) {
    SQUARE(0),
    ROUNDED(1),
    CIRCLE(2);

    companion object {
        val ALL: List<PositionMarkerShape> = entries

        fun fromId(id: Int): PositionMarkerShape = entries.firstOrNull { it.id == id } ?: SQUARE
    }
}
