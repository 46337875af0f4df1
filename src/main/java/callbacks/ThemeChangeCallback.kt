package callbacks

import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity

/**
 * The themes screen that hosts a ThemePickerFragment; the picker recolours the screen's own views
 * through it while the theme change animates.
 */
class ThemeChangeCallback(val activity: ThemesActivity)
