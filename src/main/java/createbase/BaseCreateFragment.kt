package createbase

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.barcode.action.Indexed
import app.scan.NativeAdScreen
import barcode.Barcode

/**
 * A form of the create screen. The barcode being edited (null when a new code is made) is kept
 * in the arguments, so it survives recreation; the toolbar shows [titleRes].
 */
abstract class BaseCreateFragment(layoutResId: Int) : NativeAdScreen(layoutResId), Indexed {

    abstract val titleRes: Int

    var barcode: Barcode?
        get() = arguments?.let { BundleCompat.getParcelable(it, KEY_BARCODE, Barcode::class.java) }
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putParcelable(KEY_BARCODE, value) }
        }

    fun bindBarcode(barcode: Barcode?) {
        this.barcode = barcode
    }

    /** Hands the filled-in code on, as a tap on it would. */
    fun saveBarcode(barcode: Barcode) = onBarcodeClicked(barcode)

    override fun getIndex(): Int = titleRes

    private companion object {
        const val KEY_BARCODE = "KEY_BARCODE"
    }
}
