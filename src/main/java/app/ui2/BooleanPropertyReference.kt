/*
 * Implements a bound mutable property reference whose get and set dispatch on a selector to one of
 * five receiver properties. The receiver is cast on every access, so a receiver whose type does
 * not match the selector fails with a ClassCastException only at get or set time.
 */
package app.ui2

import androidx.compose.ui.unit.LayoutDirection
import app.scanner3.ScannerSettings
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable property reference; the selector picks the layout direction of a
// LayoutDirectionHost (0) or one of the ScannerSettings store switches (1..4).
class BooleanPropertyReference(
    flags: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    sig: String,
    val selector: Int,
) : MutablePropertyReference0Impl(receiver, owner, name, sig, flags) {

    /**
     * Any selector outside 0..3 reads walmartStoreEnabled, so 4 and every other value share that
     * branch.
     */
    public override fun get(): Any? = when (selector) {
        0 -> (receiver as LayoutDirectionHost).getLayoutDirection()
        1 -> (receiver as Any as ScannerSettings).googleStoreEnabled
        2 -> (receiver as Any as ScannerSettings).amazonStoreEnabled
        3 -> (receiver as Any as ScannerSettings).ebayStoreEnabled
        else -> (receiver as Any as ScannerSettings).walmartStoreEnabled
    }

    public override fun set(value: Any?) {
        when (selector) {
            // Each value is cast before assignment, so a value of the wrong type throws before the
            // property is written.
            0 -> (receiver as LayoutDirectionHost).setLayoutDirection(value as LayoutDirection)
            1 -> (receiver as Any as ScannerSettings).googleStoreEnabled = value as Boolean
            2 -> (receiver as Any as ScannerSettings).amazonStoreEnabled = value as Boolean
            3 -> (receiver as Any as ScannerSettings).ebayStoreEnabled = value as Boolean
            else -> (receiver as Any as ScannerSettings).walmartStoreEnabled = value as Boolean
        }
    }
}
