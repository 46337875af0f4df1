/*
 * Pairs writers with readers for style columns. fromColorStyle and toColorStyle round-trip a
 * colour style through a JSON object tagged by "type", and fromLogo and toLogo do the same for a
 * logo. The shape readers map a stored id back through each shape's fromId. All JSON text goes
 * through the shared Gson from GsonProvider.
 */
package converters

import android.net.Uri
import app.di.GsonProvider
import barcode.style.BodyShape
import barcode.style.ColorStyle
import barcode.style.FramePresets
import barcode.style.Image
import barcode.style.LinearGradient
import barcode.style.Logo
import barcode.style.NoColorSpec
import barcode.style.PositionMarkerShape
import barcode.style.RadialGradient
import barcode.style.Resource
import barcode.style.Solid
import com.google.gson.JsonObject

/**
 * Column conversions of barcode_style: colour styles and logos are JSON text, shapes their ids.
 * A logo is {"resource": id} or {"uri": "..."}; an empty or unreadable logo reads as no logo.
 */
class StyleConverters {
    companion object {
        @JvmStatic
        fun fromColorStyle(style: ColorStyle): String {
            val json = JsonObject()
            // Each gradient or solid writes "type" plus its own colour ints; any other ColorStyle
            // is stored as type none with no colours. E.g. Solid(-16777216) becomes
            // {"type":"solid","color":-16777216}.
            when (style) {
                is Solid -> {
                    json.addProperty("type", "solid")
                    json.addProperty("color", style.colorInt)
                }
                is LinearGradient -> {
                    json.addProperty("type", "linear")
                    json.addProperty("start", style.startColorInt)
                    json.addProperty("end", style.endColorInt)
                    json.addProperty("angle", style.angle)
                }
                is RadialGradient -> {
                    json.addProperty("type", "radial")
                    json.addProperty("center", style.centerColorInt)
                    json.addProperty("edge", style.edgeColorInt)
                }
                else -> json.addProperty("type", "none")
            }
            return GsonProvider.gson.toJson(json)
        }

        @JvmStatic
        fun toColorStyle(value: String?): ColorStyle {
            // Null or blank text returns NoColorSpec before Gson is asked, as does text that
            // parses to null.
            val json = value?.takeIf { it.isNotBlank() }?.let { GsonProvider.gson.fromJson(it, JsonObject::class.java) }
                ?: return NoColorSpec
            // A missing or unknown type reads as NoColorSpec. A known type expects every key its
            // writer adds, so "linear" needs start, end and angle.
            return when (json["type"]?.asString) {
                "solid" -> Solid(json["color"].asInt)
                "linear" -> LinearGradient(json["start"].asInt, json["end"].asInt, json["angle"].asInt)
                "radial" -> RadialGradient(json["center"].asInt, json["edge"].asInt)
                else -> NoColorSpec
            }
        }

        @JvmStatic
        fun fromLogo(logo: Logo): String {
            val json = JsonObject()
            // An Image keeps its URI as text and a Resource keeps its frame preset's id. A logo of
            // neither kind leaves the object empty, {}, which toLogo reads back as
            // Resource(FramePresets.NONE).
            when (logo) {
                is Image -> json.addProperty("uri", logo.uri.toString())
                is Resource -> json.addProperty("resource", logo.logoIcon.id)
            }
            return GsonProvider.gson.toJson(json)
        }

        @JvmStatic
        fun toLogo(value: String?): Logo {
            val json = value?.takeIf { it.isNotBlank() }?.let { GsonProvider.gson.fromJson(it, JsonObject::class.java) }
            // The uri key is tested before resource, so an object holding both reads as an image.
            return when {
                json == null -> Resource(FramePresets.NONE)
                json.has("uri") -> Image(Uri.parse(json["uri"].asString))
                json.has("resource") -> Resource(FramePresets.fromId(json["resource"].asInt))
                else -> Resource(FramePresets.NONE)
            }
        }

        @JvmStatic
        fun toBodyShape(id: Int): BodyShape = BodyShape.fromId(id)

        @JvmStatic
        fun toPositionMarkerShape(id: Int): PositionMarkerShape = PositionMarkerShape.fromId(id)
    }
}
