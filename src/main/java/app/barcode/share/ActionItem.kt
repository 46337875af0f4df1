/*
 * Sealed menu-action base holding title and icon resources and visibility.
 */
package app.barcode.share

import app.menu2.MenuItem2

sealed class ActionItem(
    override val title: Int,
    override val icon: Int,
    private val isVisible: Boolean = false,
) : MenuItem2 {

    fun isVisible() = isVisible
}
