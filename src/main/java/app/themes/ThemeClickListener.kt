package app.themes

import android.view.View
import com.zenrolio.foundation.android.userinteraction.themes.PromoteThemesScreen

/**
 * The buttons of the themes promotion. Kind 0 opens the themes screen for request 3414, whose
 * chosen theme the promotion passes back to its caller; any other kind closes the promotion.
 */
class ThemeClickListener(private val screen: PromoteThemesScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val intent = ThemesContract().createIntent(screen, screen.config.themesInput)
            @Suppress("DEPRECATION")
            screen.startActivityForResult(intent, 3414)
        } else {
            PromoteThemesScreen.sendEvent("Dismiss")
            screen.finish()
        }
    }
}
