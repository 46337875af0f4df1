package app.settings

import androidx.preference.Preference
import app.barcode.menu.ActionLambda
import app.barcode.menu.DispatchingFunction
import app.logging.Logging
import app.scanner3.ScannerSettings
import app.sheet.CheckedItemsClickListener
import app.stores.StoreOptions
import search.SearchEngine
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PreferenceDialogOpener(
    val fragment: SettingsFragment,
    val preference: Preference,
    val index: Int,
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Index 0 opens the search engine picker; every other index opens the stores picker. Both
        // return true.
        return when (index) {
            0 -> {
                val context = fragment.requireContext()
                // Uses the preference given at construction, not the one passed to this call.
                val onEnginePicked = { engine: SearchEngine ->
                    ScannerSettings.instance.searchEngine = engine.name
                    this.preference.summary = context.getString(engine.titleRes)
                }
                Logging.logNamedEvent("SettingsSearchEnginesClick") {}
                val currentSearchEngine = ScannerSettings.instance.searchEngine
                // An empty saved engine falls back to "GOOGLE"; a name matching no SearchEngine
                // constant makes valueOf throw IllegalArgumentException.
                val selectedIndex = SearchEngine.valueOf(if (currentSearchEngine.length == 0) "GOOGLE" else currentSearchEngine).index
                MaterialAlertDialogBuilder(context)
                    .setTitle(2131886837)
                    .setSingleChoiceItems(2130903045, selectedIndex) { dialog, which ->
                        // Passes the chosen index before dismissing.
                        onEnginePicked(SearchEngine.entries.first { it.index == which })
                        dialog.dismiss()
                    }
                    .setOnCancelListener { }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .create().show()
                true
            }
            else -> {
                val safeContext = fragment.requireContext()
                val onStoresApplied = DispatchingFunction(3, this.preference, fragment)
                Logging.logNamedEvent("SettingsStoresClick") {}
                val enabledList = mutableListOf<Boolean>()
                // Flags follow the order of StoreOptions.properties, so position i must match item
                // i of the dialog list.
                for (item in StoreOptions.properties) {
                    val value = item.get()
                    enabledList.add(value)
                }
                // The dialog ticks items in this array as the user checks them.
                val checkedItems = enabledList.toBooleanArray()
                val onItemsSelected = ActionLambda(11, onStoresApplied, safeContext)
                MaterialAlertDialogBuilder(safeContext)
                    .setTitle(2131886874)
                    .setMultiChoiceItems(2130903046, checkedItems) { _, _, _ -> }
                    .setOnCancelListener { }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(2131886205, CheckedItemsClickListener(checkedItems, onItemsSelected))
                    .create().show()
                true
            }
        }
    }
}
