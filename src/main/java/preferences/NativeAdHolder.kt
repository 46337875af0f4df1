package preferences

import com.zenrolio.barcodeplus.ui.view.preference.NativeAdPreference

/**
 * The settings screen's native ad row: its preference, whether the row has been bound, and a
 * callback waiting for that bind.
 */
internal class NativeAdHolder {
    var preference: NativeAdPreference? = null
    var loaded = false
    var callback: (() -> Unit)? = null
}
