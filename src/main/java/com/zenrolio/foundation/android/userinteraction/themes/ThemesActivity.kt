package com.zenrolio.foundation.android.userinteraction.themes

import A5.DispatchingFunction2
import C5.InsetsListener
import C7.FragmentAttachListener
import E6.ButtonActionListener
import H6.AnalyticsEvent
import H6.EventParam
import N6.ResultActionHandler
import T7.ActivityViewProvider
import T7.ActivityViewProvider2
import T7.ActivityViewProvider3
import T7.ActivityViewProvider4
import T7.ActivityViewProvider5
import T7.ActivityViewProvider6
import T7.IntentExtraProvider
import T7.Theme
import T7.ThemeColors
import T7.ThemePickerFragment
import T7.ThemesInput
import Z6.Logging
import a2.AnimationScheduler
import aa.DateUtils
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.a_2
import androidx.recyclerview.widget.RecyclerView
import haptics.feedback.ClickFeedbackController
import i.ThemeModeDelegate
import app.scanner3.ColorResolver

open class ThemesActivity : ResultActionHandler() {

    companion object

    private val layoutId = R.layout.activity_themes
    private val headerView: View by ColorResolver.createLazy(ActivityViewProvider(this, R.id.header_view))
    private val backButton: ImageButton by ColorResolver.createLazy(ActivityViewProvider2(this, R.id.back_button))
    private val themeListView: RecyclerView by ColorResolver.createLazy(ActivityViewProvider3(this, R.id.theme_list_view))
    private val applyButton: Button by ColorResolver.createLazy(ActivityViewProvider4(this, R.id.apply_button))
    private val cancelButton: Button by ColorResolver.createLazy(ActivityViewProvider5(this, R.id.cancel_button))
    private val darkModeSwitch: SwitchCompat by ColorResolver.createLazy(ActivityViewProvider6(this, R.id.system_switch))

    private val themeListAdapter: ThemeColors by ColorResolver.createLazy(DispatchingFunction2(this, 23))

    private val input: ThemesInput by lazy(IntentExtraProvider(this, "EXTRA_INPUT"))
    private val themeChanger = ClickFeedbackController()
    /**
     * finish() reads selectedTheme, so it must be assigned before the activity closes, or the read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedTheme: Theme
    lateinit var prevTheme: Theme

    init {
        // Registered at construction, so it is in place before any fragment attaches, including
        // fragments restored during onCreate.
        supportFragmentManager.n.add(FragmentAttachListener(this, 1))
    }

    private val animationScheduler: AnimationScheduler = AnimationScheduler.getInstance()

    override fun finish() {
        // Keeping the selected theme is logged as a dismiss; any other choice is logged with its
        // old and new values.
        val analyticsEvent = if (input.d == selectedTheme) {
            AnalyticsEvent("ThemeChangeDismiss", EventParam("current", input.d.d))
        } else {
            AnalyticsEvent("ThemeChange", EventParam("old", input.d.d), EventParam("new", selectedTheme.d))
        }

        Logging.logEvent(analyticsEvent)

        val resultIntent = Intent()
        resultIntent.putExtra("EXTRA_THEME", selectedTheme.toString())
        // The result must be set before super.finish() for the caller to receive it.
        setResult(Activity.RESULT_OK, resultIntent)

        if (input.k) {
            val ordinal = selectedTheme.ordinal
            // Ordinals 1 and 3 pass 2; every other theme passes 1.
            ThemeModeDelegate.setNightMode(if (ordinal == 1 || ordinal == 3) 2 else 1)
        }

        super.finish()
    }

    override val isDarkTheme: Boolean
        get() = input.d.e

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView so views inflate with
        // it.
        setTheme(if (input.d.e) input.i.e else input.i.d)

        requestedOrientation =
            if (input.l) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        DateUtils.applyInsets(headerView, InsetsListener(this, 4))

        themeChanger.configure(this, input.n, input.o)

        backButton.setOnClickListener(ButtonActionListener(this, 20))

        // After recreation the fragment manager restores the picker, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            val transaction = a_2(supportFragmentManager)
            val fragment = ThemePickerFragment()
            fragment.input = input
            transaction.f(fragment, 2131362147)
            transaction.h(false)
        }
    }
}
