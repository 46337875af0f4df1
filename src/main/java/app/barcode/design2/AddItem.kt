/*
 * A LogoItem pairing an ItemDrawer with a flag, where isEnabled returns isProItem unchanged.
 */
package app.barcode.design2

import app.barcode.designitems.LogoItem
import app.drawing.ItemDrawer

data class Add(override val isProItem: Boolean, val drawer: ItemDrawer) : LogoItem {
    override val settings: ItemDrawer
        get() = drawer
    override val isEnabled: Boolean
        get() = isProItem
}
