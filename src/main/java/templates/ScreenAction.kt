package templates

/** What the templates screen's view model sends to the fragment, read by its command collector. */
interface ScreenAction

/** A locked (Pro) template was picked without Pro: the paywall opens. */
object UpgradeAction : ScreenAction

/** The screen is left. */
object BackAction : ScreenAction
