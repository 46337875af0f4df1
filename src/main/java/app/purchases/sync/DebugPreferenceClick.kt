/*
 * Debug preference clicks on the purchases host. Kind 0 copies the RevenueCat app user ID to the
 * clipboard and, on debuggable builds, also logs it. Any other kind shows the keys of the host's
 * product map, one per line, or "No purchases" when the map is empty.
 */
package app.purchases.sync

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment as J_2
import app.drawer.ToastRunnable
import androidx.preference.Preference
import preferences.PreferenceClickListener
import com.revenuecat.purchases.Purchases
import app.main.BaseApplication
import diagnostics.Diagnostics
import platform.android.DebugBuildChecker

class DebugPreferenceClick(private val owner: PurchasesHost, private val kind: Int) :
    PreferenceClickListener {
    override fun onPreferenceClick(fragment: J_2, preference: Preference) {
        when (kind) {
            0 -> {
                Handler(Looper.getMainLooper())
                    .post(ToastRunnable(BaseApplication.getInstance(), "User ID copied to clipboard!", 0))

                val clipboard =
                    owner.context.getSystemService("clipboard") as ClipboardManager
                val clip = ClipData.newPlainText("User ID", Purchases.sharedInstance.appUserID)
                clipboard.setPrimaryClip(clip)
                // The platform object must be a DebugBuildChecker; any other type makes this cast
                // throw.
                if ((Diagnostics.platform() as DebugBuildChecker).isDebuggable()) {
                    val userId = "RevenueCat user ID: ${Purchases.sharedInstance.appUserID}"
                    PurchasesHost.logger.info(userId)
                }
            }
            else -> {
                // Only keys are shown, so a map with keys pro_monthly and pro_yearly yields the
                // toast text "pro_monthly\npro_yearly".
                if (owner.productMap.isNotEmpty()) {
                    val els = owner.productMap.entries
                    // The list is sized to the entry count so adding keys never grows it.
                    val list = ArrayList<String>(els.size)
                    for (e in els) {
                        list.add(e.key)
                    }
                    val joined = list.joinToString("\n")
                    Handler(Looper.getMainLooper())
                        .post(ToastRunnable(BaseApplication.getInstance(), joined, 0))
                } else {
                    Handler(Looper.getMainLooper())
                        .post(ToastRunnable(BaseApplication.getInstance(), "No purchases", 0))
                }
            }
        }
    }
}
