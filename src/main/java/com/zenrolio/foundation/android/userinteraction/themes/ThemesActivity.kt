/*
 * Hosts the theme picker screen and returns the chosen theme to its caller. The launch input is
 * read lazily from the intent and sets the window theme, the orientation lock and the click
 * feedback, and it is also what ThemePickerFragment receives. Views and the list adapter are lazy
 * delegates resolved on first access. On close, finish logs whether the theme changed, returns the
 * selected theme as a result and, if the input allows, switches the app-wide night mode to match.
 * selectedTheme must therefore be assigned before finish runs.
 */
package com.zenrolio.foundation.android.userinteraction.themes

import app.barcode.menu.DispatchingFunction2
import feedback.FragmentAttachListener
import app.barcode.listeners.ButtonActionListener
import analytics.AnalyticsEvent
import analytics.EventParam
import app.main.LocalizedActivity as ResultActionHandler
import app.themes.ActivityViewProvider
import app.themes.ActivityViewProvider2
import app.themes.ActivityViewProvider3
import app.themes.ActivityViewProvider4
import app.themes.ActivityViewProvider5
import app.themes.ActivityViewProvider6
import app.themes.IntentExtraProvider
import app.themes.Theme
import app.themes.ThemeColors
import app.themes.ThemePickerFragment
import app.themes.Input as ThemesInput
import app.logging.Logging
import app.barcode.design.InsetsPaddingApplier
import viewutils.applyWindowInsetsAsPadding
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.SwitchCompat
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import androidx.recyclerview.widget.RecyclerView
import haptics.feedback.ClickFeedbackController
import androidx.appcompat.app.AppCompatDelegate as ThemeModeDelegate
import app.scanner3.ColorResolver

open class ThemesActivity : ResultActionHandler() {

    companion object

    private val layoutId = R.layout.activity_themes
    /**
     * Lazy delegates: nothing is resolved until a property is first read.
     */
    val headerView: View by ColorResolver.createLazy(ActivityViewProvider(this, R.id.header_view))
    val backButton: ImageButton by ColorResolver.createLazy(ActivityViewProvider2(this, R.id.back_button))
    val themeListView: RecyclerView by ColorResolver.createLazy(ActivityViewProvider3(this, R.id.theme_list_view))
    val applyButton: Button by ColorResolver.createLazy(ActivityViewProvider4(this, R.id.apply_button))
    private val cancelButton: Button by ColorResolver.createLazy(ActivityViewProvider5(this, R.id.cancel_button))
    private val darkModeSwitch: SwitchCompat by ColorResolver.createLazy(ActivityViewProvider6(this, R.id.system_switch))

    val themeListAdapter: ThemeColors by ColorResolver.createLazy(DispatchingFunction2(this, 23))
    val titleView: TextView by ColorResolver.createLazy(ActivityViewProvider(this, R.id.title_view))
    val gradientView: View by ColorResolver.createLazy(ActivityViewProvider(this, R.id.gradient_view))
    val colorEvaluator: ArgbEvaluator = ArgbEvaluator.getInstance()

    /**
     * Built on first read by IntentExtraProvider using the EXTRA_INPUT key. onCreate reads it
     * before super.onCreate, so it must come from the launch intent alone.
     */
    val input: ThemesInput by lazy(IntentExtraProvider(this, "EXTRA_INPUT"))
    internal val themeChanger = ClickFeedbackController()
    /**
     * finish reads selectedTheme; if it was never assigned, Kotlin throws
     * UninitializedPropertyAccessException there.
     */
    lateinit var selectedTheme: Theme
    lateinit var prevTheme: Theme

    init {
        // Registered in the constructor so the listener is in place before any fragment attaches,
        // including fragments restored during super.onCreate.
        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 1))
    }

    override fun finish() {
        // Comparing with the launch theme picks the event: ThemeChangeDismiss carries only the
        // current name, while ThemeChange carries the old and new names.
        val analyticsEvent = if (input.theme == selectedTheme) {
            AnalyticsEvent("ThemeChangeDismiss", EventParam("current", input.theme.analyticsName))
        } else {
            AnalyticsEvent("ThemeChange", EventParam("old", input.theme.analyticsName), EventParam("new", selectedTheme.analyticsName))
        }

        Logging.logEvent(analyticsEvent)

        val resultIntent = Intent()
        // The result carries the theme's toString, so the caller has to map that string back to a
        // theme.
        resultIntent.putExtra("EXTRA_THEME", selectedTheme.toString())
        setResult(Activity.RESULT_OK, resultIntent)

        if (input.supportsSystemDarkMode) {
            val ordinal = selectedTheme.ordinal
            // These are AppCompatDelegate night modes: ordinals 1 and 3 give MODE_NIGHT_YES (2),
            // and every other ordinal gives MODE_NIGHT_NO (1). The setting applies to the whole
            // app, not just this activity.
            ThemeModeDelegate.setDefaultNightMode(if (ordinal == 1 || ordinal == 3) 2 else 1)
        }

        super.finish()
    }

    /**
     * Uses the launch theme, not selectedTheme, so it agrees with the window theme set in
     * onCreate.
     */
    override fun isDarkTheme(): Boolean = input.theme.isDark

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate and setContentView, so the inflated layout uses
        // the chosen theme.
        setTheme(if (input.theme.isDark) input.screenThemes.darkTheme else input.screenThemes.lightTheme)

        requestedOrientation =
            if (input.supportsLandscape) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        headerView.applyWindowInsetsAsPadding(InsetsPaddingApplier(8))

        // Passes the vibration and sound flags from input to the click feedback controller.
        themeChanger.configure(this, input.isVibrationEnabled, input.isSoundEnabled)

        backButton.setOnClickListener(ButtonActionListener(this, 20))

        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids a second picker in the container.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = ThemePickerFragment()
            // The fragment gets the same input object as this activity, assigned before the
            // transaction commits.
            fragment.input = input
            transaction.replace(2131362147, fragment)
            transaction.commit()
        }
    }
}
