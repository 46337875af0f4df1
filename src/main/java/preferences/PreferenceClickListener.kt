package preferences

import androidx.fragment.app.Fragment
import androidx.preference.Preference

/** A debug menu row's action: told of a tap with the menu's fragment and the row. */
fun interface PreferenceClickListener {
    fun onPreferenceClick(fragment: Fragment, pref: Preference)
}
