package com.zenrolio.barcodeplus

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import database.AppDatabaseHolder
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app's launcher screen, taps the drawer's [item], lets the drawer close, and starts the
 * screen that the main screen asked for (it must be [screen]).
 */
fun <T : Activity> openFromDrawer(item: Int, screen: Class<T>): T {
    val app = ApplicationProvider.getApplicationContext<Application>()
    AppDatabaseHolder.init(app)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val main = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().get()
    val drawer = main.binding.crossPromotionDrawer
    drawer.openDrawer(GravityCompat.START, false)
    main.findViewById<View>(item)!!.performClick()
    drawer.closeDrawer(GravityCompat.START, false)
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(main).nextStartedActivity
    assertEquals(screen.name, started.component!!.className)
    return Robolectric.buildActivity(screen, started).setup().get()
}

/** Runs the main looper until [condition] holds (work on other threads may post to it meanwhile). */
fun idleUntil(condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}
