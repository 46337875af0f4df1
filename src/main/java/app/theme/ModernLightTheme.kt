/*
 * Single light theme instance via modernLight, which Theme.resolve returns for any string other
 * than "Modern Dark".
 */
package app.theme

import androidx.annotation.StyleRes
import com.zenrolio.barcodeplus.R

class ModernLightTheme private constructor(@StyleRes styleRes: Int) : Theme(styleRes)
{
    companion object
    {
        val modernLight = ModernLightTheme(R.style.Theme_ThemeLafGit)
    }

    override fun toString(): String = "Modern Light"
}
