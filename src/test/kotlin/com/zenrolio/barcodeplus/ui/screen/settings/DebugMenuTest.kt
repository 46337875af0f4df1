/*
 * Tests the debug unlock and the debug menu. The first test gives DebugSettings a password key and
 * an encoded password, then checks that assigning texts to customServerUrl unlocks only on an
 * exact match and tells the listeners once. The second starts MainScreenActivity from the launcher
 * intent with displayDebugOnStart, first in a non-debuggable build and then with DebugBuildChecker
 * made debuggable. It then follows the menu to its dialog screen, where preference clicks show an
 * offer dialog and request a paywall.
 */
package com.zenrolio.barcodeplus.ui.screen.settings

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import database.AppDatabaseHolder
import diagnostics.Diagnostics
import platform.android.DebugBuildChecker
import app.purchase2.PurchaseListener
import app.purchase2.PurchaseManager
import app.purchases.client.NoOpPurchasesClient
import billing.subscription.Product
import billing.subscription.PurchaseFilter
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.ui.screen.settings.debug.DebugDialogPreferenceActivity
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import debug.DebugSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    @Test
    fun unlocksOnlyWithTheEncodedPassword() {
        val told = mutableListOf<Boolean>()
        // The listener records every value it is told, so the final check shows both how often it
        // was called and with what.
        DebugSettings.debugChangedListeners.add { told.add(it) }

        // No password in the build: nothing unlocks, not even empty text.
        DebugSettings.customServerUrl = ""
        assertFalse(DebugSettings.isDebugMenuEnabled)

        // A test's own password "ab", XOR-encoded with the key 1, 2.
        DebugSettings.passwordKey = byteArrayOf(1, 2)
        DebugSettings.encodedPassword = byteArrayOf(('a'.code xor 1).toByte(), ('b'.code xor 2).toByte())
        // "ac" differs at the second character and "abc" is one character too long; neither
        // enables the menu.
        DebugSettings.customServerUrl = "ac"
        DebugSettings.customServerUrl = "abc"
        assertFalse(DebugSettings.isEnabled)
        DebugSettings.customServerUrl = "ab"
        assertTrue(DebugSettings.isEnabled)
        // The list holds exactly one true, so the rejected texts told the listeners nothing.
        assertEquals(listOf(true), told)
    }

    @Test
    fun debugMenuRunsItsActions() {
        // The launcher's debug extra opens the menu in a debug build only.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("displayDebugOnStart", true)
        AppDatabaseHolder.init(app)
        // This first screen starts nothing, because the build is not yet debuggable.
        val release = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        assertEquals(null, shadowOf(release).nextStartedActivity)
        (Diagnostics.platform() as DebugBuildChecker).debuggable = true
        // A second screen built with the same intent now opens DebugMenuActivity.
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(DebugMenuActivity::class.java.name, opened.component!!.className)

        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java, opened).setup().get()
        val fragment = menu.supportFragmentManager.findFragmentById(R.id.settings_debug_container) as PreferenceFragmentCompat
        // The first debug entry leads to DebugDialogPreferenceActivity.
        fragment.findPreference<androidx.preference.Preference>("DEBUG_ENTRY_0")!!.performClick()
        val started = shadowOf(menu).nextStartedActivity
        assertEquals(DebugDialogPreferenceActivity::class.java.name, started.component!!.className)

        val dialogs = Robolectric.buildActivity(DebugDialogPreferenceActivity::class.java, started).setup().get()
        val list = dialogs.supportFragmentManager.findFragmentById(R.id.settings_debug_container) as PreferenceFragmentCompat
        list.onPreferenceTreeClick(list.findPreference("KEY_BLACK_FRIDAY_NOTIFICATION")!!)
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.isShowing)

        val paywalls = mutableListOf<String>()
        // A filter that owns no product and ignores saves and removals.
        val nothingBought = object : PurchaseFilter {
            override fun isPurchased(product: Product) = false
            override fun save(product: Product) {}
            override fun remove(product: Product) {}
        }
        // Replacing the manager instance routes the paywall request to this listener, which
        // reports nothing as ready, subscribed or connected.
        PurchaseManager.instanceOrNull = PurchaseManager(NoOpPurchasesClient(), nothingBought, object : PurchaseListener {
            override val isReady = false
            override val isSubscribed = false
            override val isConnected = false
            override fun showSubscription(activity: Activity, placement: String) { paywalls.add(placement) }
        })
        list.onPreferenceTreeClick(list.findPreference("KEY_SUBSCRIPTION_BF")!!)
        // The Black Friday subscription entry asks for a paywall exactly once, with the placement
        // "debug".
        assertEquals(listOf("debug"), paywalls)
    }
}
