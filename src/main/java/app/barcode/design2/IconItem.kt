/*
 * Pairs a built-in Logo with its pro flag and drawer and exposes them as a LogoItem. Equality
 * compares all three, and toString labels them as Icon.
 */
package app.barcode.design2

import app.barcode.designitems.LogoItem as ExtendedStateProvider
import app.drawing.ItemDrawer
import barcode.style.Logo

internal data class IconItem(
    val qrCodeLogo: Logo,
    val proItem: Boolean,
    val drawer: ItemDrawer,
) : ExtendedStateProvider {
    override val isProItem get() = proItem

    override val settings get() = drawer

    override fun toString() = "Icon(qrCodeLogo=$qrCodeLogo, isProItem=$proItem, drawer=$drawer)"
}
