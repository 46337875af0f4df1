package com.zenrolio.barcodeplus.ui.screen.barcode.list

import barcode.Barcode

/** What a barcode list is told to change: the whole list, or one code of it. */
sealed class BarcodeListCommand {
    class UpdateAllBarcodes(val barcodes: List<Barcode>) : BarcodeListCommand()

    class UpdateSingleBarcode(val barcode: Barcode) : BarcodeListCommand()
}
