package app.barcode.designitems

import app.barcode.design2.ShapeItem
import app.barcode.design2.ShapeItem2
import app.drawing.ItemDrawer

/**
 * An item of the design screen's shape and logo lists: its picture, and whether it needs premium
 * (a pro item is shown enabled with a pro mark).
 */
interface ShapeItemBase {
    val settings: ItemDrawer
    val isProItem: Boolean
    val isEnabled: Boolean get() = isProItem
}

/** An item of the logo list: a preset icon, a picked image, or the tile that adds one. */
interface LogoItem : ShapeItemBase

/** The list items of the body (data module) shapes and of the position marker shapes. */
typealias BodyShapeItem = ShapeItem
typealias MarkerShapeItem = ShapeItem2
