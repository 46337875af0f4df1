package app.barcode.convert

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import barcode.style.BarcodeStyle
import barcode.style.ColorStyle
import barcode.style.Image
import barcode.style.LinearGradient
import barcode.style.Logo
import barcode.style.RadialGradient
import barcode.style.Solid
import dalvelor.QrColor
import dalvelor.QrColors

/**
 * Turns the parts of a stored [BarcodeStyle] into what the QR drawable paints with. It holds a
 * context because a picked logo image is read through the content resolver.
 */
class ActivityResultHelper(val context: Context) {

    /** The fill of a color style; a part without a color of its own (NoColorSpec) gets [fallback]. */
    fun toQrColor(style: ColorStyle, fallback: QrColor): QrColor = when (style) {
        is Solid -> QrColor.Solid(style.colorInt)
        is LinearGradient -> QrColor.Linear(style.startColorInt, style.endColorInt, style.angle)
        is RadialGradient -> QrColor.Radial(style.centerColorInt, style.edgeColorInt)
        else -> fallback
    }

    /**
     * Dark pixels, light pixels and the two marker parts. Light pixels without a color stay
     * transparent; marker parts without one follow the dark pixels.
     */
    fun toQrColors(style: BarcodeStyle): QrColors {
        val dark = toQrColor(style.darkPixelsColorStyle, QrColor.Solid(Color.BLACK))
        return QrColors(
            dark = dark,
            light = toQrColor(style.lightPixelsColorStyle, QrColor.Solid(Color.TRANSPARENT)),
            frame = toQrColor(style.positionMarkerBorderColorStyle, dark),
            ball = toQrColor(style.positionMarkerCenterColorStyle, dark),
        )
    }

    /** The background behind the code; without a color of its own it is transparent. */
    fun toBackgroundColor(style: BarcodeStyle): QrColor =
        toQrColor(style.backgroundColorStyle, QrColor.Solid(Color.TRANSPARENT))

    /**
     * The logo's picture: a picked image read from its uri, or null for a bundled preset with no
     * picture (and for an image that can no longer be read).
     */
    fun logoDrawable(logo: Logo): Drawable? = when (logo) {
        is Image -> runCatching {
            context.contentResolver.openInputStream(logo.uri)?.use { Drawable.createFromStream(it, logo.uri.toString()) }
        }.getOrNull()
        else -> null
    }
}
