package helpers

import barcode.Barcode
import barcode.BarcodeType

/** Marks of a stored code that the screens branch on. */
object BarcodeFlags {
    /**
     * A marked code is shown as it is; an unmarked one is a product code, whose offers the result
     * screen looks up and whose name it may take from them.
     */
    @JvmStatic
    fun isMarked(barcode: Barcode): Boolean = barcode.valueType != BarcodeType.PRODUCT
}
