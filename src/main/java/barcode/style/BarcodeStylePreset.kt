package barcode.style

import android.graphics.Color

/**
 * Built-in styles. Their ids are negative so they never meet the AUTOINCREMENT ids of the
 * barcode_style table; a barcode whose style_id is a preset id uses that preset.
 */
enum class BarcodeStylePreset(val style: BarcodeStyle) {
    DEFAULT(
        BarcodeStyle(
            id = -1L,
            backgroundColorStyle = Solid(Color.WHITE),
            darkPixelsColorStyle = Solid(Color.BLACK),
            lightPixelsColorStyle = NoColorSpec,
            positionMarkerBorderColorStyle = NoColorSpec,
            positionMarkerCenterColorStyle = NoColorSpec,
            bodyShape = BodyShape.SQUARE,
            positionMarkerShape = PositionMarkerShape.SQUARE,
            logo = Resource(FramePresets.NONE),
            timeCreated = 0L
        )
    )
}
