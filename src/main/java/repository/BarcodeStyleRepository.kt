package repository

import barcode.style.BarcodeStyle
import barcode.style.BarcodeStylePreset
import com.zenrolio.barcodeplus.data.db.AppDatabase

/** Styles of barcodes: negative ids are the built-in presets, others rows of barcode_style. */
open class BarcodeStyleRepository(val database: AppDatabase) {

    suspend fun getStyle(styleId: Long): BarcodeStyle =
        BarcodeStylePreset.entries.firstOrNull { it.style.id == styleId }?.style
            ?: database.barcodeStyleDao().getStyleById(styleId)
            ?: BarcodeStylePreset.DEFAULT.style

    /** Returns the row id of the stored style. */
    suspend fun insert(style: BarcodeStyle): Long = database.barcodeStyleDao().insert(style)
}
