/*
 * Runs a StartupTask, choosing the path by kind. Kind 0 runs the task directly. Any other kind may
 * first show a one-time debug toast and add a startup-list entry giving the elapsed initialization
 * time.
 */
package app.startup

import app.main.BaseApplication
import app.util.toast.ToastHelper
import debug.DebugSettings
import java.util.Locale
import task.StartupTask
import timing.Clock

class StartupRunnable(val delegate: StartupTask, val kind: Int) : Runnable
{
    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                delegate.run()
                return
            }
            else ->
            {
                // ToastHelper.enabled is set before the toast is shown, so the toast appears at
                // most once while that flag stays true.
                if (DebugSettings.isEnabled && DebugSettings.showStartupTime
                    && !ToastHelper.enabled
                ) {
                    ToastHelper.enabled = true
                    // Elapsed time is measured from ToastHelper.lastShownMillis, and the message
                    // labels it in milliseconds.
                    val elapsed = Clock.now() - ToastHelper.lastShownMillis
                    val message = String.format(
                        Locale.getDefault(),
                        "Ads stack initialization took %d ms",
                        elapsed
                    )
                    ToastHelper.show(BaseApplication.getInstance(), message)
                    DebugSettings.addItem(DebugSettings.startupCategory, message)
                }
                delegate.run()
                return
            }
        }
    }
}
