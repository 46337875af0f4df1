package ui.result

import barcode.BarcodeType

/**
 * The number the result screen's branches give a kind of code: its value type (1 contact to 11
 * event), then from 12 on the kinds the app adds, in their order (12 barcode, 13 app, ... 22
 * location link).
 */
val BarcodeType.resultOrdinal: Int
    get() = if (valueType >= 0) valueType else 12 + BarcodeType.entries.filter { it.valueType < 0 }.indexOf(this)
