/*
 * Scan action that carries a selected BarcodeType.
 */
package app.barcode.action

import barcode.BarcodeType

class BarcodeTypeSelected(
    val barcodeType: BarcodeType,
) : ScanAction()
