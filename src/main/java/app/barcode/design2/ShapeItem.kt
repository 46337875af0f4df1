/*
 * A ShapeItemBase pairing a BodyShape with an ItemDrawer, where settings returns drawer and
 * isEnabled returns isProItem.
 */
package app.barcode.design2

import app.barcode.designitems.ShapeItemBase
import app.drawing.ItemDrawer
import barcode.style.BodyShape

class ShapeItem(val shape: BodyShape, override val isProItem: Boolean, val drawer: ItemDrawer) : ShapeItemBase {
    override val settings: ItemDrawer
        get() = drawer
    override val isEnabled: Boolean
        get() = isProItem
}
