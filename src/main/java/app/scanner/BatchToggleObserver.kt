/*
 * Backs a delegated Boolean for the batch toggle; a real change is written to
 * ScannerSettings.instance and logged as an active or inactive event.
 */
package app.scanner

import app.logging.Logging
import app.scanner3.ScannerSettings
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BatchToggleObserver(initialValue: Boolean, private val scanner: ScannerViewModel) :
    ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Assigning the same value again neither persists nor logs anything.
        if (oldValue != newValue) {
            ScannerSettings.instance.setBatchScanningEnabled(newValue)
            Logging.logNamedEvent(if (newValue) "ScannerBatchToggleActive" else "ScannerBatchToggleInactive") {}
        } else Unit
    }
}
