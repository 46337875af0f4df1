package app.settings

import androidx.preference.Preference
import androidx.preference.n_2
import app.barcode.db.DispatchLambda
import app.barcode.menu.ActionLambda
import app.barcode.menu.DispatchingFunction
import app.barcode.menu.DispatchingFunction2
import app.dialogs.DismissCallback
import app.drawer.DialogClickListener
import app.events.FetchBarcodeContinuation
import app.logging.Logging
import app.scanner3.ScannerSettings
import app.sheet.ButtonClickListener
import app.sheet.CancelListenerAdapter
import app.sheet.CheckedItemsClickListener
import app.sheet.SearchEnginesSheet
import app.sheet.StoresSheet
import app.stores.StoreOptions
import app.util.SearchEngine
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PreferenceDialogOpener(
    val fragment: SettingsFragment,
    val preference: Preference,
    val index: Int,
) : n_2 {
    override fun k(preference: Preference): Boolean {
        // Index 0 opens the search engine picker; every other index opens the stores picker. Both
        // return true.
        return when (index) {
            0 -> {
                val context = fragment.requireContext()
                // Uses the preference given at construction, not the one passed to this call.
                val onEnginePicked = ActionLambda(this.preference, 22)
                Logging.logNamedEvent("SettingsSearchEnginesClick", FetchBarcodeContinuation(11))
                SearchEnginesSheet()
                val currentSearchEngine = ScannerSettings.searchEngine
                // An empty saved engine falls back to "GOOGLE"; a name matching no SearchEngine
                // constant makes valueOf throw IllegalArgumentException.
                val selectedIndex = SearchEngine.valueOf(if (currentSearchEngine.length == 0) "GOOGLE" else currentSearchEngine).index
                val onItemSelected = DispatchLambda(onEnginePicked, 26)
                val onDismiss = DismissCallback(1)
                MaterialAlertDialogBuilder(context)
                    .setTitle(2131886837)
                    .setSingleChoiceItems(2130903045, selectedIndex, DialogClickListener(onItemSelected, 3))
                    .setOnCancelListener(CancelListenerAdapter(onDismiss, 1))
                    .setNegativeButton(android.R.string.cancel, DialogClickListener(onDismiss, 4))
                    .create().show()
                true
            }
            else -> {
                val safeContext = fragment.requireContext()
                val onStoresApplied = DispatchingFunction(3, this.preference, fragment)
                Logging.logNamedEvent("SettingsStoresClick", FetchBarcodeContinuation(11))
                StoresSheet()
                val enabledList = mutableListOf<Boolean>()
                // Flags follow the order of StoreOptions.properties, so position i must match item
                // i of the dialog list.
                for (item in StoreOptions.properties) {
                    val value = item.get()
                    enabledList.add(value)
                }
                val checkedItems = enabledList.toBooleanArray()
                val onItemsSelected = DispatchingFunction2(11, onStoresApplied, safeContext)
                val onDismiss = DismissCallback(2)
                MaterialAlertDialogBuilder(safeContext)
                    .setTitle(2131886874)
                    .setMultiChoiceItems(2130903046, checkedItems, CheckedItemsClickListener())
                    .setOnCancelListener(CancelListenerAdapter(onDismiss, 0))
                    .setNegativeButton(android.R.string.cancel, DialogClickListener(onDismiss, 2))
                    .setPositiveButton(2131886205, ButtonClickListener(checkedItems, onItemsSelected))
                    .create().show()
                true
            }
        }
    }
}
