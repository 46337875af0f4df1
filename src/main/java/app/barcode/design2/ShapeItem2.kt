/*
 * Wraps a position marker shape with its pro flag and drawer. As a plain class, instances compare
 * by identity.
 */
package app.barcode.design2

import app.barcode.designitems.ShapeItemBase
import app.drawing.ItemDrawer
import barcode.style.PositionMarkerShape

class ShapeItem2(
    val shape: PositionMarkerShape,
    val proItem: Boolean,
    val drawer: ItemDrawer,
) : ShapeItemBase {
    override val isProItem get() = proItem

    override val settings get() = drawer
}
