package com.zenrolio.barcodeplus

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import app.purchase2.PurchaseManager
import app.logging.EventLogger
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import settings.AppSettings
import java.io.File

/**
 * The app's start, as the README's start command runs it: the manifest's Application, then its
 * launcher activity. Prints what the screen shows and saves a screenshot (target/main-screen.png,
 * or the file that -Dstart.screenshot names).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun appStartsFromItsManifestOnTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is BarcodeScannerApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        assertTrue(activity is MainScreenActivity)

        // What the Application's onCreate set up: the purchase manager, the session event, the stored
        // session type for the next start, and the night mode of the saved (light) theme.
        assertNotNull(PurchaseManager.instanceOrNull)
        assertTrue(EventLogger.recentEvents.any { it.first.name == "AppOpen" })
        assertEquals("show", AppSettings.settings.getStringSetting("SESSION_TYPE", "undefined"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        val root = activity.window.decorView
        val lines = mutableListOf<String>()
        describe(root, 0, lines)
        println("== Screen of ${activity.javaClass.simpleName}\n" + lines.joinToString("\n"))
        assertTrue(lines.any { it.contains("\"") })

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot") ?: "target/main-screen.png")
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: ${file.absolutePath}")
    }

    private fun describe(view: View, depth: Int, lines: MutableList<String>) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        lines.add("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, lines)
    }
}
