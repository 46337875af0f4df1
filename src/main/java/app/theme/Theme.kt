package app.theme

import androidx.annotation.StyleRes

sealed class Theme(@StyleRes styleRes: Int)
{
    /**
     * resolve matches the exact, case-sensitive text that ModernDarkTheme.toString returns.
     */
    companion object ThemeResolver
    {
        // Anything other than "Modern Dark" falls back to the light theme
        fun resolve(themeString: String): Theme =
            if (themeString != "Modern Dark") ModernLightTheme.modernLight else ModernDarkTheme.modernDark
    }
}
