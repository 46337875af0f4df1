package themes

import android.os.Bundle
import androidx.dynamicanimation.animation.SpringAnimation
import app.themes.Theme
import com.zenrolio.foundation.android.userinteraction.themes.ThemePreview
import haptics.feedback.ClickFeedbackController

/**
 * A themes screen as the shared click listener (kind 3) drives it: a tap on a preview plays the
 * click feedback, moves the selection and springs the transition, and records in [results] that
 * the user changed the themes.
 */
interface ThemesScreen {
    val hapticFeedback: ClickFeedbackController
    var selectedThemeView: ThemePreview
    var previousThemeView: ThemePreview
    var previousTheme: Theme
    var isReversed: Boolean
    val transitionAnimation: SpringAnimation
    val results: Bundle

    /** The theme of the selected preview. */
    fun currentTheme(): Theme

    /** Shows the new selection on the previews and hands it to the host. */
    fun updateThemeSelection()
}
