package app.barcode.design2

import app.drawing.ItemDrawer
import barcode.style.BodyShape

class ShapeItem(val shape: BodyShape, val isProItem: Boolean, val drawer: ItemDrawer) : StateProvider {
    override val settings: ItemDrawer
        get() = drawer
    /**
     * isEnabled reports isProItem, so pro items count as enabled.
     */
    override val isEnabled: Boolean
        get() = isProItem
}
