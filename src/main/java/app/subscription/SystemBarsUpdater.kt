/*
 * Switches the status-bar icons on the fragment's activity window between light and dark, as a
 * suspending function that takes the desired flag.
 */
package app.subscription

import androidx.core.view.WindowInsetsControllerCompat as InsetsController

internal class SystemBarsUpdater(private val owner: app.subscription.SubscriptionFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(lightStatusBars: Boolean) {
        // requireActivity throws if the fragment is not attached.
        val requireActivity = owner.requireActivity()
        InsetsController(requireActivity.window, requireActivity.window.decorView).isAppearanceLightStatusBars = lightStatusBars
    }
}
