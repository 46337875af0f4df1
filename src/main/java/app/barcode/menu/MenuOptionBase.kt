/*
 * Sealed base giving each menu option a title, an icon resource and a premium flag that defaults
 * to false.
 */
package app.barcode.menu

import app.menu2.MenuItem2

public sealed class MenuOptionBase(
    override val title: Int,
    override val icon: Int,
    override val isPremium: Boolean = false,
) : MenuItem2
