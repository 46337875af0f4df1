/*
 * Single dark theme instance, reached only through modernDark, whose toString is the name
 * Theme.resolve matches.
 */
package app.theme

import androidx.annotation.StyleRes
import com.zenrolio.barcodeplus.R

class ModernDarkTheme private constructor(@StyleRes styleRes: Int) : Theme(styleRes)
{
    companion object
    {
        val modernDark = ModernDarkTheme(R.style.Theme_ThemeLafGit)
    }

    override fun toString(): String = "Modern Dark"
}
