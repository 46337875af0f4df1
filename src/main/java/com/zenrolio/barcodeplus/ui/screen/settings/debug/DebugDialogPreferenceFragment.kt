package com.zenrolio.barcodeplus.ui.screen.settings.debug

import J5.InsetsHandler
import U5.Category
import U5.DebugMenu
import U5.Item
import W5.ModernDarkTheme
import W5.Theme
import aa.DateUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.barcodeplus.R
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import app.scanner3.ScannerSettings
import app.util.MiscUtils
import app.dialog.DialogBuilder
import app.dialog.DialogText
import app.dialog.DialogType
import x5.SubscriptionOffering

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
                val builder = DialogBuilder(
                    title = getString(R.string.black_friday_offer_discount, 30)
                )

                builder.isCancelable = false
                builder.message = getString(R.string.black_friday_offer_title)
                builder.type = DialogType.SHEET
                builder.positiveButton = DialogText(R.string.ok)
                builder.negativeButton = DialogText(R.string.ok)

                val uiTheme = Theme.resolve(ScannerSettings.theme)
                // Only ModernDarkTheme turns on the dark flag. Every other resolved theme gets
                // false.
                builder.darkTheme = uiTheme is ModernDarkTheme
                builder.theme = R.style.DialogFragmentTheme

                val config = builder.build()

                InteractionDialog.start(requireActivity(), config)
                // True marks the click as handled, so super is not consulted.
                true
            }

            "KEY_SUBSCRIPTION_BF" -> {
                val config = MiscUtils.buildPaywallParams(
                    requireContext(),
                    "debug",
                    SubscriptionOffering.create(),
                    true
                )
                SubscriptionActivity.launchForResult(requireActivity(), config)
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

        val header = view.findViewById<ConstraintLayout>(R.id.header)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        // The header and the list share one insets handler, so both adjust to the same insets.
        DateUtils.applyInsets(header, InsetsHandler(3, header, list))

        view.findViewById<android.view.View>(R.id.back_button).setOnClickListener {
            requireActivity().finish()
        }

        val title = view.findViewById<TextView>(R.id.title_text)
        title.text = "Debug dialogs"
    }
}
