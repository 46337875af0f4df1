/*
 * Checks the Play Store intent that GooglePlayStoreIntent builds. When no store app is installed,
 * the intent targets the https page with the package id and a referrer built from the source and
 * campaign, and names the store package in an extra. Once the store package is installed, the
 * market scheme is used instead.
 */
package app.purchase2

import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreIntentFactoryTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun storeIntentOpensTheWebPageWithTheReferrerWhenNoStoreAppIsInstalled() {
        // The last two arguments end up as utm_source and utm_campaign inside the single referrer
        // query parameter.
        val intent = GooglePlayStoreIntent.createStoreIntent(context, "com.example.app", "a", "b")

        assertEquals("https", intent.data!!.scheme)
        assertEquals("com.example.app", intent.data!!.getQueryParameter("id"))
        assertEquals("utm_source=a&utm_campaign=b", intent.data!!.getQueryParameter("referrer"))
        assertEquals("com.android.vending", intent.getStringExtra("store_package"))
    }

    @Test
    fun storeIntentUsesTheMarketSchemeWhenTheStoreAppIsInstalled() {
        // Registers the store's package with the shadow package manager, so the factory sees the
        // store app as installed.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })

        val intent = GooglePlayStoreIntent.createStoreIntentWithParams(context, "com.example.app", emptyList())

        // An empty parameter list still leaves an empty referrer key at the end of the URI.
        assertEquals("market://details?id=com.example.app&referrer=", intent.dataString)
    }
}
