package com.zenrolio.barcodeplus.ui.screen.settings

import android.app.Activity
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.links.LinkOpener
import app.scanner3.ScannerSettings
import app.settings.PremiumGate
import com.zenrolio.barcodeplus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private val controller = Robolectric.buildActivity(SettingsContainerActivity::class.java).setup()
    private val activity = controller.get()
    private val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_fragment) as SettingsFragment
    private val stored = PreferenceManager.getDefaultSharedPreferences(activity)

    @After
    fun tearDown() {
        PremiumGate.purchaseCheck = { false }
    }

    private fun <T : Preference> pref(key: String): T = fragment.findPreference<T>(key)!!

    private fun nextStarted(from: Activity = activity) = shadowOf(from).nextStartedActivity

    @Test
    fun opensWithTitleAndProposalForUnpaidUser() {
        assertEquals("Settings", activity.findViewById<TextView>(R.id.titleText)!!.text.toString())
        assertTrue(pref<Preference>("SUBSCRIPTION_PROPOSAL_PREF").isVisible)

        // The proposal opens the paywall under the settings placement.
        (pref<Preference>("SUBSCRIPTION_PROPOSAL_PREF") as com.zenrolio.barcodeplus.ui.view.preference.SubscriptionProposalPreference)
            .subscriptionOffer!!.invoke(pref("SUBSCRIPTION_PROPOSAL_PREF"))
        val paywall = nextStarted()
        assertEquals(LinkOpener.SUBSCRIPTION_ACTIVITY, paywall.component!!.className)
        assertEquals("settings", paywall.getStringExtra(LinkOpener.EXTRA_PLACEMENT))

        // A paid user sees no proposal.
        PremiumGate.purchaseCheck = { true }
        fragment.onPurchaseStatusChanged()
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
        for ((key, read) in readers) {
            val box = pref<CheckBoxPreference>(key)
            // The screen's default is the reader's default.
            assertEquals(key, read(), box.isChecked)
            box.performClick()
            assertEquals(key, box.isChecked, stored.getBoolean(key, !box.isChecked))
            assertEquals(key, box.isChecked, read())
            box.performClick()
            assertEquals(key, box.isChecked, read())
        }
    }

    @Test
    fun batchScanningNeedsPremium() {
        val box = pref<CheckBoxPreference>("BATCH_SCANNING_ENABLED_PREF")
        box.performClick()
        // Unpaid: the toggle is taken back and the paywall opens.
        assertFalse(box.isChecked)
        assertFalse(ScannerSettings.instance.batchScanningEnabled2)
        assertEquals("settings_batch_scanning", nextStarted().getStringExtra(LinkOpener.EXTRA_PLACEMENT))

        PremiumGate.purchaseCheck = { true }
        box.performClick()
        assertTrue(ScannerSettings.instance.batchScanningEnabled2)

        // Losing premium takes batch scanning back.
        PremiumGate.purchaseCheck = { false }
        fragment.onPurchaseStatusChanged()
        assertFalse(ScannerSettings.instance.batchScanningEnabled2)
    }

    @Test
    fun searchEngineAndStoresPickersStoreTheChoice() {
        val engine = pref<Preference>("SEARCH_ENGINE_PREF")
        assertEquals("Google", engine.summary)
        engine.performClick()
        val engines = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(engines.listView).performItemClick(1)
        ShadowLooper.idleMainLooper()
        assertEquals("YANDEX", ScannerSettings.instance.searchEngine)
        assertEquals("Yandex", engine.summary)

        val stores = pref<Preference>("STORES_PREF")
        assertEquals("Google Shopping, Amazon, eBay, Walmart", stores.summary)
        stores.performClick()
        // Laid out, so the list shows which stores are ticked.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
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
        assertEquals("package:" + activity.packageName, language.dataString)

        pref<Preference>("THEME_PREF").performClick()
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
