package subscription

import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.barcode.screen.ScreenFactory
import app.barcode.screen.SubscriptionCheckCoroutine
import app.purchase2.PurchaseManager
import app.scanner3.ScannerSettings
import com.revenuecat.purchases.StandInStore
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The main screen's purchase check (ScreenFactory kind 0, run on each purchase change): batch
 * scanning, a premium feature, is switched off without premium and kept once restore purchases
 * finds the user's subscription.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumCheckTest {
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun batchScanningGoesWithoutPremiumAndStaysAfterRestorePurchases() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        val settings = ScannerSettings.instance
        assertTrue(waitFor { PurchaseManager.instance.client.isReady })

        settings.setBatchScanningEnabled(true)
        ScreenFactory(main, 0).invoke()
        assertTrue(waitFor { !settings.batchScanningEnabled2 })

        // The user bought the yearly plan on another device; restoring purchases finds it.
        settings.setBatchScanningEnabled(true)
        StandInStore.purchasedElsewhere("premium_yearly")
        PurchaseManager.instance.restorePurchases()
        assertTrue(waitFor { PurchaseManager.hasEntitlement("Pro") })
        // The check that the purchase change launches, run here to its end.
        SubscriptionCheckCoroutine(2, null).invokeSuspend(Unit)
        assertTrue(settings.batchScanningEnabled2)
    }
}
