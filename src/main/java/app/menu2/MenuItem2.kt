package app.menu2

import android.os.Parcelable

/** One row of a menu sheet: string and drawable resource ids; premium rows show a badge. */
interface MenuItem2 : Parcelable {
    val title: Int
    val icon: Int
    val isPremium: Boolean
        get() = false

    fun shouldShowDivider(): Boolean = false
}

typealias MenuItem = MenuItem2
