/*
 * Builds an explicit intent for the InteractionDialog activity, puts the config and a start flag
 * into it as extras, and launches the activity for a result from the caller. It then suppresses
 * the default activity transition.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import app.main.AdsState

/**
 * Used to launch the dialog.
 *
 * @see InteractionDialog
 */
object DialogLauncher {
    @JvmStatic
    fun start(context: Activity, config: InteractionDialogConfig) {
        val dialogClass = InteractionDialog::class.java
        val intent = Intent(null as String?, null as Uri?, context, dialogClass)
        intent.putExtra("com.zenrolio.foundation.android.userinteraction.EXTRA_CONFIG", config)
        AdsState.current()
        intent.putExtra("allow_start_activity", true)

        // The result comes back to the caller's onActivityResult with request code 25698, so the
        // handler there must match this number.
        context.startActivityForResult(intent, 25698, null)
        // Passing 0 for both enter and exit animations removes the system transition when the
        // dialog opens.
        context.overridePendingTransition(0, 0)
    }
}
