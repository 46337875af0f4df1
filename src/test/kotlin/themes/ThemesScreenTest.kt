package themes

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import app.scanner3.ScannerSettings
import app.theme.ModernDarkTheme
import app.theme.Theme as AppTheme
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import platform.android.SharedPreferencesStore
import androidx.test.core.app.ApplicationProvider
import analytics.Event
import analytics.EventParam
import app.logging.EventLogger
import app.themes.Input
import app.themes.Previews
import app.themes.PromoteThemesConfig
import app.themes.ScreenThemes
import app.themes.Theme
import app.themes.ThemesContract
import app.themes.ThemePickerFragment
import com.zenrolio.foundation.android.userinteraction.themes.PromoteThemesScreen
import com.zenrolio.foundation.android.userinteraction.themes.R
import com.zenrolio.foundation.android.userinteraction.themes.ThemePreview
import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemesScreenTest {

    private val opened = mutableListOf<ActivityController<*>>()
    private val nightModeBefore = AppCompatDelegate.getDefaultNightMode()

    /** Night mode is process-wide and reaches every live activity: the screens end and the mode goes back, as a new process would have it. */
    @After
    fun endTheScreensAndRestoreNightMode() {
        opened.forEach { it.pause().stop().destroy() }
        AppCompatDelegate.setDefaultNightMode(nightModeBefore)
    }

    /** The input that the main screen's drawer item hands the themes screen. */
    private fun drawerInput(current: Theme = Theme.MODERN_LIGHT, plus: Boolean = false, animated: Boolean = false) =
        Input(current, Previews(R.drawable.theme_preview_light, R.drawable.theme_preview_dark, R.drawable.theme_preview_light, R.drawable.theme_preview_dark),
            ScreenThemes(), true, false, false, null, null, animated, plus)

    private fun open(input: Input): ActivityController<ThemesActivity> {
        val intent = ThemesContract().createIntent(ApplicationProvider.getApplicationContext(), input)
        return Robolectric.buildActivity(ThemesActivity::class.java, intent).setup().also { opened.add(it) }
    }

    private fun lastEvent() = EventLogger.recentEvents.last().first

    private fun ThemesActivity.preview(id: Int) = findViewById<ThemePreview>(id)!!

    private fun ThemesActivity.close(): Theme? {
        findViewById<View>(R.id.back_button)!!.performClick()
        assertTrue(isFinishing)
        return ThemesContract().parseResult(shadowOf(this).resultCode, shadowOf(this).resultIntent)
    }

    private fun mainBackground(main: MainScreenActivity) =
        (main.findViewById<View>(com.zenrolio.barcodeplus.R.id.screenContent)!!.background as ColorDrawable).color

    @Test
    fun fromTheDrawerADarkPickDarkensTheMainScreenAndIsSavedWhereTheAppStartReadsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val mainScreen = Robolectric.buildActivity(MainScreenActivity::class.java, launch).setup().also { opened.add(it) }
        val main = mainScreen.get()
        assertEquals(0xFFFFFFFF.toInt(), mainBackground(main))
        val drawer = main.binding.crossPromotionDrawer
        drawer.openDrawer(GravityCompat.START, false)
        main.findViewById<View>(com.zenrolio.barcodeplus.R.id.drawerThemes)!!.performClick()
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(main).nextStartedActivityForResult
        val themes = Robolectric.buildActivity(ThemesActivity::class.java, started.intent).setup().also { opened.add(it) }.get()
        assertEquals(Theme.MODERN_LIGHT, themes.input.theme)
        themes.preview(R.id.modern_dark).performClick()
        assertEquals(Theme.MODERN_DARK, themes.close())
        assertEquals(Event("ThemeChange", EventParam("old", "modern_light"), EventParam("new", "modern_dark")), lastEvent())
        shadowOf(main).receiveResult(started.intent, shadowOf(themes).resultCode, shadowOf(themes).resultIntent)

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The main screen comes back in the night mode, dark where it was light.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0xFF121212.toInt(), mainBackground(mainScreen.get()))
        // Read back from the stored preferences, as a new process would.
        SharedPreferencesStore.preferences = null
        assertTrue(AppTheme.resolve(ScannerSettings.instance.theme2) is ModernDarkTheme)
    }

    @Test
    fun theScreenListsTheModernThemesAndThePlusOnesOnlyWhenAsked() {
        val activity = open(drawerInput()).get()
        assertTrue(activity.preview(R.id.modern_light).isShown)
        assertTrue(activity.preview(R.id.modern_dark).isShown)
        assertFalse(activity.preview(R.id.plus_light).isShown)
        assertFalse(activity.preview(R.id.plus_dark).isShown)

        val withPlus = open(drawerInput(plus = true)).get()
        assertTrue(withPlus.preview(R.id.plus_light).isShown)
        assertTrue(withPlus.preview(R.id.plus_dark).isShown)
    }

    @Test
    fun closingWithoutAPickReturnsTheCurrentThemeAndLightModeForALightOne() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        val activity = open(drawerInput(current = Theme.MODERN_LIGHT)).get()
        // A tap on the theme already chosen changes nothing, but counts as the user's doing.
        activity.preview(R.id.modern_light).performClick()
        assertTrue((activity.supportFragmentManager.fragments.single() as ThemePickerFragment).results.getBoolean("KEY_THEMES_CHANGED_BY_USER"))

        assertEquals(Theme.MODERN_LIGHT, activity.close())
        assertEquals(Event("ThemeChangeDismiss", EventParam("current", "modern_light")), lastEvent())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun thePickOutlastsARecreationOfTheScreen() {
        val controller = open(drawerInput(current = Theme.MODERN_DARK))
        controller.get().preview(R.id.modern_light).performClick()
        controller.recreate()

        assertEquals(Theme.MODERN_LIGHT, controller.get().close())
    }

    @Test
    fun anAnimatedPickRecoloursTheScreenToTheNewTheme() {
        val activity = open(drawerInput(animated = true)).get()
        activity.preview(R.id.modern_dark).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val header = activity.findViewById<View>(R.id.header_view)!!.background as ColorDrawable
        assertEquals(activity.themeListAdapter.backgroundColorDark, header.color)
        assertEquals(activity.themeListAdapter.textColorDark, activity.titleView.currentTextColor)

        // The next pick runs the spring back and ends on that pick's colours too.
        activity.preview(R.id.modern_light).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(activity.themeListAdapter.backgroundColorLight, (activity.headerView.background as ColorDrawable).color)
    }

    @Test
    fun theInputComesBackFromAParcelWithItsUnsetFlagsStillUnset() {
        val input = drawerInput(current = Theme.PLUS_DARK).copy(isVibrationEnabled = true)
        val parcel = Parcel.obtain()
        input.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = Input.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(input, back)
        assertNull(back.isSoundEnabled)
    }

    private fun openPromotion(): ActivityController<PromoteThemesScreen> {
        val config = PromoteThemesConfig(R.style.ThemesScreen_Light, true, true, R.drawable.theme_preview_dark, drawerInput())
        val intent = Intent(ApplicationProvider.getApplicationContext(), PromoteThemesScreen::class.java).putExtra("KEY_CONFIG", config)
        return Robolectric.buildActivity(PromoteThemesScreen::class.java, intent).setup().also { opened.add(it) }
    }

    @Test
    fun thePromotionLeadsToTheThemesScreenAndPassesItsChoiceBack() {
        val promotion = openPromotion().get()
        // RedistButton hands its listener to the button inside it.
        promotion.findViewById<ViewGroup>(R.id.sale_get_pro_button)!!.getChildAt(0).performClick()

        val started = shadowOf(promotion).nextStartedActivityForResult
        assertEquals(ThemesActivity::class.java.name, started.intent.component!!.className)
        assertEquals(3414, started.requestCode)
        val themes = Robolectric.buildActivity(ThemesActivity::class.java, started.intent).setup().also { opened.add(it) }.get()
        themes.preview(R.id.modern_dark).performClick()
        themes.close()

        shadowOf(promotion).receiveResult(started.intent, shadowOf(themes).resultCode, shadowOf(themes).resultIntent)
        assertTrue(promotion.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(promotion).resultCode)
        assertEquals("MODERN_DARK", shadowOf(promotion).resultIntent.getStringExtra("EXTRA_THEME"))
    }

    @Test
    fun closingThePromotionStartsNothingAndSetsNoResult() {
        val promotion = openPromotion().get()
        promotion.findViewById<View>(R.id.sale_close_button)!!.performClick()

        assertTrue(promotion.isFinishing)
        assertEquals(Event("PromoteThemesDismiss"), lastEvent())
        assertNull(shadowOf(promotion).nextStartedActivity)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(promotion).resultCode)
    }
}
