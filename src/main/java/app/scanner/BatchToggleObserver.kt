package app.scanner

import androidx.preference.PreferenceManager
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BatchToggleObserver(initialValue: Boolean, private val scanner: ScannerViewModel) :
    ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Setting the same value does nothing; only a real change is written to settings and
        // logged as an on or off event.
        if (oldValue != newValue) {
            // STAGED: ScannerSettings.instance.setBatchScanningEnabled(newValue) once the settings chain
            // builds; until then the same preference, written directly.
            PreferenceManager.getDefaultSharedPreferences(scanner.applicationContext).edit()
                .putBoolean("BATCH_SCANNING_ENABLED_PREF", newValue).apply()
            // STAGED: Logging.logNamedEvent(if (newValue) "ScannerBatchToggleActive" else
            // "ScannerBatchToggleInactive") {} once Logging builds.
        } else Unit
    }
}
