/*
 * A list row for one barcode type, with its title and icon resources read from BarcodeDisplays
 * once when the item is built.
 */
package app.ui.barcodes

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.display.BarcodeDisplays
import barcode.BarcodeType

class BarcodeTypeItem(val barcodeType: BarcodeType) : ListItem() {

    @StringRes
    val titleResId = BarcodeDisplays.forType(barcodeType).titleResId

    @DrawableRes
    val iconResId = BarcodeDisplays.forType(barcodeType).iconResId

}
