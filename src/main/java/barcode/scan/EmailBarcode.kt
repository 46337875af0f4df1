package barcode.scan

import android.graphics.drawable.Drawable

/**
 * The result of decoding a [BarcodeSource].
 *
 * @constructor Creates an [EmailBarcode] with the given [image] and [isCached] values.
 */
data class EmailBarcode(
    /**
     * The decoded [Drawable].
     */
    @JvmField
    val image: Drawable,

    @JvmField
    val isCached: Boolean
)
