package barcode.style

/**
 * Bundled logo icons. id is what a Resource logo stores in the logo JSON of barcode_style, so ids
 * are never reused.
 */
enum class FramePresets(val id: Int) {
    NONE(0);

    companion object {
        val ALL: List<FramePresets> = entries

        fun fromId(id: Int): FramePresets = entries.firstOrNull { it.id == id } ?: NONE
    }
}
