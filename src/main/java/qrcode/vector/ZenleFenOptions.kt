/*
 * Bundles the rendering settings for a vector QR code into one immutable value, covering geometry,
 * shapes, colors, logo, background, error correction and highlighting. As a data class it gets
 * value equality and copy.
 */
package qrcode.vector

import qrcode.QrErrorCorrectionLevel
import qroptions.QrHighlighting
import qrshapes.CodeShape
import qrshapes.Offset
import dalvelor.QrBackground
import dalvelor.QrColors
import dalvelor.QrLogo
import dalvelor.ShapeSet

internal data class ZenleFenOptions(
    val padding: Float,
    val offset: Offset,
    val shapes: ShapeSet,
    val codeShape: CodeShape,
    val colors: QrColors,
    val logo: QrLogo,
    val background: QrBackground,
    val errorCorrectionLevel: QrErrorCorrectionLevel,
    val fourthEyeEnabled: Boolean,
    val highlighting: QrHighlighting,
)
