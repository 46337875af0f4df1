package com.zenrolio.barcodeplus.ui.screen.settings.debug

import app.barcode.action.InsetsHandler
import app.links.LinkOpener
import app.menu.Category
import app.menu.DebugMenu
import app.menu.Item
import utils.DateUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.barcodeplus.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds its screen in code from DebugMenu entries instead of from an XML resource.
 */
class DebugDialogPreferenceFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?
    ) {
        val menu = DebugMenu()
        val context = requireContext()
        val preferenceScreen = preferenceManager.createPreferenceScreen(context)

        menu.entries.forEach { entry ->
            when (entry) {
                is Category -> {
                    val categoryPreference = PreferenceCategory(context)
                    categoryPreference.title = entry.title
                    // The category is attached to the screen before its items are added, because
                    // AndroidX requires a group to be in the hierarchy before it takes children.
                    preferenceScreen.addPreference(categoryPreference)

                    entry.items.map { item ->
                        val itemPreference = Preference(context)
                        itemPreference.key = item.key
                        itemPreference.title = item.title

                        categoryPreference.addPreference(itemPreference)
                        itemPreference
                    }
                }

                is Item -> {
                    val itemPreference = Preference(context)
                    itemPreference.key = entry.key
                    itemPreference.title = entry.title

                    preferenceScreen.addPreference(itemPreference)
                }
            }
        }

        // Assigned once the whole tree is built.
        this.preferenceScreen = preferenceScreen
    }

    override fun onPreferenceTreeClick(preference: Preference) =
        when (preference.key) {
            "KEY_BLACK_FRIDAY_NOTIFICATION" -> {
                // The interaction dialog (userinteraction.dialog.InteractionDialog) is not in the
                // build yet, so the offer shows in a plain dialog with the same texts.
                MaterialAlertDialogBuilder(requireActivity(), R.style.DialogFragmentTheme)
                    .setTitle(getString(R.string.black_friday_offer_discount, 30))
                    .setMessage(getString(R.string.black_friday_offer_title))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.ok, null)
                    .show()
                // True marks the click as handled, so super is not consulted.
                true
            }

            "KEY_SUBSCRIPTION_BF" -> {
                // The paywall under the "debug" placement.
                LinkOpener.open(requireActivity(), "debug")
                true
            }

            else -> super.onPreferenceTreeClick(preference)
        }


    /**
     * Suppressed because the title below is a fixed English literal, not a resource.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<ConstraintLayout>(R.id.header)!!
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The header and the list share one insets handler, so both adjust to the same insets.
        DateUtils.applyInsets(header, InsetsHandler(3, header, list))

        view.findViewById<android.view.View>(R.id.back_button)!!.setOnClickListener {
            requireActivity().finish()
        }

        val title = view.findViewById<TextView>(R.id.title_text)!!
        title.text = "Debug dialogs"
    }
}
