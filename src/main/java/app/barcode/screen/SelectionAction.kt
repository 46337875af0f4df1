/*
 * Base for menu actions that carry a title string resource and an icon drawable resource;
 * isEnabled stays false unless a subclass passes true.
 */
package app.barcode.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.menu2.MenuItem2

sealed class SelectionAction(
    @StringRes override val title: Int,
    @DrawableRes override val icon: Int,
    private val isEnabled: Boolean = false,
) : MenuItem2 {
    fun isEnabled(): Boolean {
        return isEnabled
    }
}
