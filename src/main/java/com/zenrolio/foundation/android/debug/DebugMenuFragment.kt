/*
 * Builds the debug menu's preference screen in code from DebugSettings.actions, with one clickable
 * row per entry, then wires the header's back button and title once the fragment's view exists.
 * PreferenceFragmentCompat calls onCreatePreferences before the view is created, so the rows are
 * in place before onViewCreated sets up the header.
 */
package com.zenrolio.foundation.android.debug

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import com.zenrolio.barcodeplus.R
import debug.DebugSettings

/** Lists the debug entries as DebugMenuPreference rows; tapping a row runs its action. */
class DebugMenuFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        DebugSettings.actions.forEachIndexed { index, entry ->
            val row = DebugMenuPreference(context)
            // Keys come from list position, so they stay unique even when two entries share a
            // title, but they shift if entries are reordered.
            row.key = "DEBUG_ENTRY_$index"
            row.title = entry.title
            row.summary = entry.description
            row.isIconSpaceReserved = false
            row.setOnPreferenceClickListener {
                // An entry's own preference listener takes precedence, and only an entry without
                // one runs against the hosting activity; returning true marks the click as
                // handled.
                entry.listener?.onPreferenceClick(this, it) ?: entry.run(requireActivity())
                true
            }
            screen.addPreference(row)
        }
        preferenceScreen = screen
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header views come from the fragment's layout, and the !! turns a missing id into an
        // immediate crash rather than a silent no-op.
        view.findViewById<View>(R.id.back_button)!!.setOnClickListener { requireActivity().finish() }
        view.findViewById<TextView>(R.id.title_text)!!.text = "Debug menu"
    }
}
