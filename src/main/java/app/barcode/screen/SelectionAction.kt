package app.barcode.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.menu2.MenuItem2

sealed class SelectionAction(
    @StringRes private val title: Int,
    @DrawableRes private val icon: Int,
    private val isEnabled: Boolean = false,
) : MenuItem2 {
    override fun getTitle(): Int {
        return title
    }

    override fun getIcon(): Int {
        return icon
    }

    override fun isEnabled(): Boolean {
        return isEnabled
    }
}
