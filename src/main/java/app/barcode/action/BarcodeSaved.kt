/*
 * Scan action that carries a barcode after it has been saved.
 */
package app.barcode.action

import barcode.Barcode as Barcode2

class BarcodeSaved(
    val barcode: Barcode2,
) : ScanAction()
