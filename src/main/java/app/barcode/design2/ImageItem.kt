/*
 * Pairs a logo picked by Uri with its pro flag and drawer. As a data class, it compares all three.
 */
package app.barcode.design2

import android.net.Uri
import app.barcode.designitems.LogoItem as ExtendedStateProvider
import app.drawing.ItemDrawer

internal data class ImageItem(
    val uri: Uri,
    val proItem: Boolean,
    val drawer: ItemDrawer,
) : ExtendedStateProvider {
    override val isProItem get() = proItem

    override val settings get() = drawer

    override fun toString() = "Image(uri=$uri, isProItem=$proItem, drawer=$drawer)"
}
