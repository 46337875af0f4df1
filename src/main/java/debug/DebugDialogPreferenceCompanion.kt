package debug

import android.content.Context
import android.content.Intent
import com.zenrolio.barcodeplus.ui.screen.settings.debug.DebugDialogPreferenceActivity

class DebugDialogPreferenceCompanion(marker: Any?) {
    /** Opens the screen that shows the app's dialogs on demand. */
    fun start(context: Context) {
        context.startActivity(Intent(context, DebugDialogPreferenceActivity::class.java))
    }
}
