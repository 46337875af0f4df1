/*
 * Scan action that carries the barcode produced by a scan.
 */
package app.barcode.action

import barcode.Barcode as Barcode2

class BarcodeScanned(val barcode: Barcode2) : ScanAction()
