package barcode.style

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import converters.StyleConverters

/**
 * The style of a template's Uri segment, as TemplatesViewModel.toTemplateItem writes it: a JSON
 * object with the style's property names, colour styles and logo in the table's JSON forms.
 */
fun String.toBarcodeStyle(): BarcodeStyle {
    val json: JsonObject = JsonParser.parseString(this).asJsonObject
    fun text(key: String) = json[key]?.takeUnless { it.isJsonNull }?.asString
    return BarcodeStyle(
        id = json["id"].asLong,
        backgroundColorStyle = StyleConverters.toColorStyle(text("backgroundColorStyle")),
        darkPixelsColorStyle = StyleConverters.toColorStyle(text("darkPixelsColorStyle")),
        lightPixelsColorStyle = StyleConverters.toColorStyle(text("lightPixelsColorStyle")),
        positionMarkerBorderColorStyle = StyleConverters.toColorStyle(text("positionMarkerBorderColorStyle")),
        positionMarkerCenterColorStyle = StyleConverters.toColorStyle(text("positionMarkerCenterColorStyle")),
        bodyShape = BodyShape.fromId(json["bodyShape"].asInt),
        positionMarkerShape = PositionMarkerShape.fromId(json["positionMarkerShape"].asInt),
        logo = StyleConverters.toLogo(text("logo")),
        timeCreated = json["timeCreated"].asLong
    )
}
