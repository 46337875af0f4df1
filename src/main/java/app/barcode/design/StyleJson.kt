package app.barcode.design

import barcode.style.BarcodeStyle
import barcode.style.BodyShape
import barcode.style.PositionMarkerShape
import com.google.gson.JsonParser
import converters.StyleConverters

/**
 * A style written as a JSON object with the columns of the barcode_style table (colour styles and
 * logo in the table's own JSON forms), as a template's style Uri carries it in its last segment.
 * Missing parts take the default style's.
 */
internal fun String.jsonToStyle(): BarcodeStyle {
    val json = JsonParser.parseString(this).asJsonObject
    val default = BarcodeStyle.getDefaultStyle()
    fun color(key: String) = json[key]?.let { StyleConverters.toColorStyle(if (it.isJsonPrimitive) it.asString else it.toString()) }
    return default.copy(
        id = 0L,
        backgroundColorStyle = color("background_color_style") ?: default.backgroundColorStyle,
        darkPixelsColorStyle = color("dark_pixels_color_style") ?: default.darkPixelsColorStyle,
        lightPixelsColorStyle = color("light_pixels_color_style") ?: default.lightPixelsColorStyle,
        positionMarkerBorderColorStyle = color("position_marker_border_color_style") ?: default.positionMarkerBorderColorStyle,
        positionMarkerCenterColorStyle = color("position_marker_center_color_style") ?: default.positionMarkerCenterColorStyle,
        bodyShape = json["body_shape"]?.let { BodyShape.fromId(it.asInt) } ?: default.bodyShape,
        positionMarkerShape = json["position_marker_shape"]?.let { PositionMarkerShape.fromId(it.asInt) } ?: default.positionMarkerShape,
        logo = json["logo"]?.let { StyleConverters.toLogo(if (it.isJsonPrimitive) it.asString else it.toString()) } ?: default.logo,
    )
}
