package com.zenrolio.foundation.android.userinteraction.feedback

/** The feedback screen's actions on the app's action stream (startup.ActionTracker). */
object FeedbackPopUpCallbacks {
    /** The feedback screen was opened. */
    data object FeedbackScreenShownAction

    /** The feedback screen finished. */
    data object ScreenShownLogoClickAction

    /** Back was pressed on the first stage, which closes the screen. */
    data object ScreenClosedAction

    /** The report was handed to the mail app. */
    data object FeedbackSentAction
}
