package com.zenrolio.barcodeplus

import app.logging.LogSetup
import app.purchase2.PurchaseManager
import app.util.toast.ToastHelper
import diagnostics.Diagnostics
import discounts.BlackFridaySales
import org.robolectric.TestLifecycleApplication
import platform.android.SharedPreferencesStore
import java.lang.reflect.Method

/**
 * The manifest's BarcodeScannerApp as the tests run it (robolectric.properties names it). Robolectric builds a
 * new Application for every test in one JVM, while the app keeps once-per-process state in statics; after each
 * test that state is cleared, as the end of a process would clear it. Nothing of the app is changed.
 */
class TestBarcodeScannerApp : BarcodeScannerApp(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        Diagnostics.platformSpecific = null
        PurchaseManager.instanceOrNull = null
        BlackFridaySales.configured = false
        BlackFridaySales.additionalPeriods.clear()
        LogSetup.initialized = false
        ToastHelper.lastShownMillis = 0
        SharedPreferencesStore.preferences = null
    }
}
