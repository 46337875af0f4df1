package converter

import barcode.BarcodeType

/** Column conversion of barcode.barcode_value_type: the BarcodeType ordinal. */
class Converters {
    fun fromBarcodeType(type: BarcodeType): Int = type.ordinal

    fun toBarcodeType(ordinal: Int): BarcodeType = BarcodeType.entries[ordinal]
}
