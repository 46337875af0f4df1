package app.barcode.convert

import barcode.style.BarcodeStyle
import builders.BuilderHolderD
import dalvelor.QrBackground
import dalvelor.QrLogo
import dalvelor.ShapeSet
import qrcode.QrErrorCorrectionLevel

/**
 * The block that fills a layout builder from a stored style: [scaleFactor] is the free margin
 * around the code as a fraction of its side, [backgroundOverlap] the logo's side as a fraction of
 * the code's and [leafOffsetFactor] the free margin around the logo in pixels.
 */
class QrRenderParams(
    val scaleFactor: Float,
    val errorCorrectionLevel: QrErrorCorrectionLevel,
    val styleMapper: ActivityResultHelper,
    val backgroundStyle: BarcodeStyle,
    val leafOffsetFactor: Float,
    val backgroundOverlap: Float,
) : (BuilderHolderD) -> Unit {

    override fun invoke(holder: BuilderHolderD) {
        val builder = holder.builder
        builder.padding = scaleFactor
        builder.errorCorrectionLevel = errorCorrectionLevel
        builder.colors = styleMapper.toQrColors(backgroundStyle)
        builder.background = QrBackground(color = styleMapper.toBackgroundColor(backgroundStyle))
        // Roundness of each shape: square 0, rounded 0.5, circle 1 (by the shape's id).
        builder.shapes = ShapeSet(backgroundStyle.bodyShape.id / 2f, backgroundStyle.positionMarkerShape.id / 2f, backgroundStyle.positionMarkerShape.id / 2f)
        builder.logo = QrLogo(styleMapper.logoDrawable(backgroundStyle.logo), backgroundOverlap, leafOffsetFactor)
    }
}
