package app.display

import android.app.Activity
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.zenrolio.foundation.android.userinteraction.R

/**
 * Tells that the store cannot sell now; closing the dialog in any way runs onClose. The dark,
 * vibration and sound flags are the screen's dialog settings (null: the app's).
 */
fun Activity.showPurchaseError(
    @StyleRes dialogTheme: Int,
    darkTheme: Boolean?,
    vibrationEnabled: Boolean?,
    soundEnabled: Boolean?,
    onClose: () -> Unit,
) {
    AlertDialog.Builder(this, dialogTheme)
        .setTitle(R.string.purchase_error_title)
        .setMessage(R.string.purchase_error_message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onClose() }
        .show()
}
