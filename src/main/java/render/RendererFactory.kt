package render

import app.barcode.convert.QrRenderParams
import builders.BuilderHolderD
import qrcode.vector.LayoutBuilder

/** Freezes the settings that a render block writes into a fresh layout builder. */
internal object RendererFactory {
    fun create(block: QrRenderParams) = LayoutBuilder().apply { block(BuilderHolderD(this)) }.build()
}
