package qrcode.vector

import dalvelor.QrBackground
import dalvelor.QrColors
import dalvelor.QrLogo
import dalvelor.ShapeSet
import qrcode.QrErrorCorrectionLevel
import qroptions.QrHighlighting
import qrshapes.CodeShape
import qrshapes.Offset

/**
 * Mutable settings that a render block fills in before they are frozen into [ZenleFenOptions].
 * [padding] is the free margin on each side, as a fraction of the drawable's shorter side.
 */
class LayoutBuilder {
    var padding: Float = 0f
    var offset: Offset = Offset()
    var shapes: ShapeSet = ShapeSet()
    var codeShape: CodeShape = CodeShape.Square
    var colors: QrColors = QrColors()
    var logo: QrLogo = QrLogo()
    var background: QrBackground = QrBackground()
    var errorCorrectionLevel: QrErrorCorrectionLevel = QrErrorCorrectionLevel.Auto
    var highlighting: QrHighlighting = QrHighlighting()

    internal fun build(): ZenleFenOptions = ZenleFenOptions(
        padding,
        offset,
        shapes,
        codeShape,
        colors,
        logo,
        background,
        errorCorrectionLevel,
        false,
        highlighting,
    )
}
