/*
 * Opens RevenueCat's paywall activity for an offering that has a paywall. It builds the activity's
 * argument object through reflection on non-public constructors and packs it into an explicit
 * intent named by class. Before launching, it records placement and source on PurchasesHost, then
 * logs an analytics event and starts the activity for a result. Any reflection failure is logged
 * and ends the call without launching.
 */
package app.purchases.sync

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.revenuecat.purchases.PresentedOfferingContext
import com.revenuecat.purchases.ui.revenuecatui.OfferingSelection
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityArgs
import analytics.EventParam
import analytics.AnalyticsEvent
import app.logging.Logging
import app.main.AdsState
import offerings.OfferingInfo

object PaywallLauncher {
    fun launchPaywall(activity: Activity, placement: String, offeringInfo: OfferingInfo) {
        // Offerings without a paywall return here, before any state is set or event logged.
        if (!offeringInfo.hasPaywall) return

        val offeringId = offeringInfo.offeringId
        // Source is null when the metadata lacks the key; the event then falls back to "RC
        // paywall".
        val source = offeringInfo.metadata["rc_remote_paywall"]?.toString()

        // Build PaywallActivityArgs via reflection
        val argsObj = try {
            val idAndCtx = OfferingSelection.IdAndPresentedOfferingContext::class.java
                .getDeclaredConstructor(String::class.java, PresentedOfferingContext::class.java)
                .apply { isAccessible = true }
                .newInstance(offeringId, null)

            // The constructor is looked up by exact parameter types. Boolean needs
            // javaPrimitiveType to match primitive boolean parameters. A signature mismatch throws
            // NoSuchMethodException, which the catch below turns into null.
            val paywallArgs = PaywallActivityArgs::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    OfferingSelection.IdAndPresentedOfferingContext::class.java,
                    Map::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType
                )
                .apply { isAccessible = true }
                .newInstance(
                    null,
                    idAndCtx,
                    null,
                    true,
                    false
                )
            paywallArgs
        } catch (e: Exception) {
            Logging.logInfo("Failed to create PaywallActivityArgs via reflection: ${e.message}")
            // The elvis return below stops the launch whenever the arguments could not be built.
            null
        } ?: return

        val intent = Intent().apply {
            setClassName(activity.packageName, "com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity")
            // The cast selects the Parcelable overload of putExtra.
            putExtra("paywall_args", argsObj as Parcelable)
            AdsState.getInstance()
            putExtra("allow_start_activity", true)
        }

        // Both statics are written before the activity starts, replacing values from any earlier
        // launch.
        PurchasesHost.placement = placement
        PurchasesHost.paywallSource = source

        Logging.logEvent(AnalyticsEvent("SubscriptionOpen", EventParam("placement", placement), EventParam("type", source ?: "RC paywall")))

        // The result comes back to this activity's onActivityResult with the same request code.
        activity.startActivityForResult(intent, 63987)
    }
}
