/*
 * Drives the settings screen, opened from the main screen's drawer, against a fake purchase setup,
 * and checks what each row stores or starts. Before each test a PurchaseManager is built over a
 * no-op client, an in-memory purchase filter and a listener that only records paywall placements,
 * and it is installed as the shared instance before the screen opens. Tests buy products through a
 * PurchaseClientListener on that manager. They read results back through ScannerSettings.instance,
 * the default shared preferences and Robolectric shadows of started activities and dialogs.
 */
package com.zenrolio.barcodeplus.ui.screen.settings

import android.app.Activity
import android.provider.Settings
import android.view.WindowManager
import android.widget.TextView
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity
import org.robolectric.Robolectric
import androidx.appcompat.app.AlertDialog
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.purchase2.PurchaseListener
import app.purchase2.PurchaseManager
import app.purchases.client.NoOpPurchasesClient
import app.purchases.client.PurchaseClientListener
import app.scanner3.ScannerSettings
import appconfig.ScanHistory
import billing.subscription.Product
import billing.subscription.PurchaseFilter
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.openFromDrawer
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
/** The settings screen as the drawer of the launcher's main screen opens it. */
class SettingsScreenTest {

    /** The purchase record: nothing is bought unless a test buys it through the client listener. */
    private val bought = object : PurchaseFilter {
        // Products are matched by SKU alone, so saving the same product twice keeps one entry and
        // removing one that was never saved changes nothing.
        val skus = mutableSetOf<String>()
        override fun isPurchased(product: Product) = product.sku in skus
        override fun save(product: Product) { skus.add(product.sku) }
        override fun remove(product: Product) { skus.remove(product.sku) }
    }

    /** Placements for which the paywall was asked for. */
    private val paywalls = mutableListOf<String>()

    private lateinit var manager: PurchaseManager
    private lateinit var activity: SettingsContainerActivity
    private lateinit var fragment: SettingsFragment
    /**
     * This is a getter rather than a stored value because the activity is assigned only in setUp,
     * and reading the lateinit any earlier would throw.
     */
    private val stored get() = PreferenceManager.getDefaultSharedPreferences(activity)

    @Before
    fun setUp() {
        // The listener reports not ready, not subscribed and not connected, and its
        // showSubscription only appends the placement. A paywall request therefore shows up as an
        // entry in paywalls instead of a screen.
        manager = PurchaseManager(NoOpPurchasesClient(), bought, object : PurchaseListener {
            override val isReady = false
            override val isSubscribed = false
            override val isConnected = false
            override fun showSubscription(activity: Activity, placement: String) { paywalls.add(placement) }
        })
        // It is installed before the screen opens, so anything the screen looks up on the shared
        // instance while starting finds this manager and its filter.
        PurchaseManager.instanceOrNull = manager
        activity = openFromDrawer(R.id.drawerSettings, SettingsContainerActivity::class.java)
        fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment) as SettingsFragment
    }

    /**
     * A fresh listener is made per call, and the product goes to the manager under test, which is
     * how a test turns the user into a paying one.
     */
    private fun buy(product: Product) = PurchaseClientListener(manager).addProduct(product)

    /**
     * The !! makes a key with no preference fail at once with a NullPointerException instead of
     * later on a null.
     */
    private fun <T : Preference> pref(key: String): T = fragment.findPreference<T>(key)!!

    /**
     * Each call takes the next intent from the shadow's queue, so two calls in a row see two
     * different starts, and a call returns null when nothing was started.
     */
    private fun nextStarted(from: Activity = activity) = shadowOf(from).nextStartedActivity

    @Test
    fun opensWithTitleAndProposalForUnpaidUser() {
        assertEquals("Settings", activity.findViewById<TextView>(R.id.titleText)!!.text.toString())
        assertTrue(pref<Preference>("SUBSCRIPTION_PROPOSAL_PREF").isVisible)

        // The proposal opens the paywall under the settings placement.
        (pref<Preference>("SUBSCRIPTION_PROPOSAL_PREF") as com.zenrolio.barcodeplus.ui.view.preference.SubscriptionProposalPreference)
            .subscriptionOffer!!.invoke(pref("SUBSCRIPTION_PROPOSAL_PREF"))
        assertEquals(listOf("settings"), paywalls)

        // Once a subscription is bought, the screen hears it and the proposal goes.
        buy(ScanHistory.yearly)
        assertFalse(pref<Preference>("SUBSCRIPTION_PROPOSAL_PREF").isVisible)
    }

    @Test
    fun eachSwitchIsStoredWhereTheScannerAndResultReadIt() {
        val settings = ScannerSettings.instance
        val readers = mapOf<String, () -> Boolean>(
            "SOUND_ENABLED_PREF" to { settings.soundEnabled },
            "VIBRATION_ENABLED_PREF" to { settings.vibrationEnabled },
            "KEEP_SCREEN_ON_ENABLED_PREF" to { settings.keepScreenOnEnabled },
            "COPY_CLIPBOARD_ENABLED_PREF" to { settings.copyToClipboardEnabled },
            "OPEN_LINKS_ENABLED_PREF" to { settings.openLinksEnabled },
        )
        // Every switch is flipped twice, so each box ends on its default and the store is back to
        // that value before the next key is checked.
        for ((key, read) in readers) {
            val box = pref<CheckBoxPreference>(key)
            // The screen's default is the reader's default.
            assertEquals(key, read(), box.isChecked)
            box.performClick()
            // The fallback is the opposite of the expected value, so a key that was never written
            // fails the check instead of passing on its default.
            assertEquals(key, box.isChecked, stored.getBoolean(key, !box.isChecked))
            assertEquals(key, box.isChecked, read())
            box.performClick()
            assertEquals(key, box.isChecked, read())
        }
    }

    @Test
    fun theScannerFollowsTheKeepScreenOnSwitch() {
        // On by default; switched off here, the scanner opens without keeping the screen on.
        pref<CheckBoxPreference>("KEEP_SCREEN_ON_ENABLED_PREF").performClick()
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java).setup()
        // A masked result of 0 means the keep-screen-on flag is not set on the scanner's window.
        assertEquals(0, scanner.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The scanner is walked through the rest of its lifecycle so it is torn down before the
        // test ends.
        scanner.pause().stop().destroy()
    }

    @Test
    fun batchScanningNeedsPremium() {
        val box = pref<CheckBoxPreference>("BATCH_SCANNING_ENABLED_PREF")
        box.performClick()
        // Unpaid: the toggle is taken back and the paywall opens.
        assertFalse(box.isChecked)
        assertFalse(ScannerSettings.instance.batchScanningEnabled2)
        assertEquals(listOf("settings_batch_scanning"), paywalls)

        // After a monthly purchase the same click is let through, and the setting is stored as on.
        buy(ScanHistory.monthly)
        box.performClick()
        assertTrue(ScannerSettings.instance.batchScanningEnabled2)

        // When the subscription ends, batch scanning is taken back.
        bought.remove(ScanHistory.monthly)
        // Removing the product from the filter directly bypasses the manager, so the status
        // updaters are notified by hand to deliver the change the screen listens for.
        manager.notifyStatusUpdaters(manager.statusUpdaters)
        assertFalse(ScannerSettings.instance.batchScanningEnabled2)
    }

    @Test
    fun searchEngineAndStoresPickersStoreTheChoice() {
        val engine = pref<Preference>("SEARCH_ENGINE_PREF")
        assertEquals("Google", engine.summary)
        engine.performClick()
        val engines = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 is the second engine in the picker. It is stored as YANDEX and shown as Yandex in
        // the summary.
        shadowOf(engines.listView).performItemClick(1)
        // This runs posted work so the choice is stored and the summary is redrawn before the
        // checks.
        ShadowLooper.idleMainLooper()
        assertEquals("YANDEX", ScannerSettings.instance.searchEngine)
        assertEquals("Yandex", engine.summary)

        val stores = pref<Preference>("STORES_PREF")
        assertEquals("Google Shopping, Amazon, eBay, Walmart", stores.summary)
        stores.performClick()
        // Laid out, so the list shows which stores are ticked.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 is Amazon, which is ticked by default, so this click unticks it; nothing is
        // stored until the positive button confirms.
        shadowOf(dialog.listView).performItemClick(1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(ScannerSettings.instance.amazonStoreEnabled)
        assertEquals("Google Shopping, eBay, Walmart", stores.summary)
    }

    @Test
    fun languageAndThemeRowsOpenTheirScreens() {
        pref<Preference>("LANGUAGE_PREF").performClick()
        val language = nextStarted()
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, language.action)
        // The package data URI makes the system locale screen open for this app rather than for
        // the whole device.
        assertEquals("package:" + activity.packageName, language.dataString)

        pref<Preference>("THEME_PREF").performClick()
        // The themes screen is matched by class name only, as a string.
        assertEquals(
            "com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity",
            nextStarted().component!!.className
        )
    }

    @Test
    fun backLeavesTheScreen() {
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
