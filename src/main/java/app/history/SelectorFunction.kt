/*
 * Bundles many unrelated one-argument functions behind a single Function1 type, picked by the
 * constructor's number. Cases 0 to 2 are the view-holder filters that the item decorations use.
 * Several cases return fixed key strings, and others toggle the debug menu or pick dispatchers out
 * of a coroutine context.
 */
package app.history

import kotlin.reflect.KProperty
import kotlinx.coroutines.ExecutorCoroutineDispatcher as g0_2
import kotlinx.coroutines.CoroutineDispatcher as y_2
import androidx.lifecycle.LifecycleOwner as I_2
import app.drawer.DrawerDebugEntry
import debug.DebugSettings
import kotlin.coroutines.CoroutineContext
import kotlin.experimental.xor
import kotlin.Pair
import app.logging.ParamsBuilder

/** The preference properties whose keys kinds 3 and 16 onward give. */
private typealias u_2 = KProperty<*>

// Holds several small functions in one class; [_arity] selects which one runs.
class SelectorFunction(val _arity: Int) : Function1<Any?, Any?> {
    // Most branches cast param1 first, so an argument of the wrong type throws ClassCastException
    // before any result is produced.
    override fun invoke(param1: Any?): Any? = when(_arity) {
        // Cases 0 and 1 run the same test on a (view, holder) pair. Case 2 matches ad holders
        // instead.
        0 -> {
            val it = param1 as Pair<*, *>
            it.second is BarcodeHistoryViewHolder
        }
        1 -> {
            val it = param1 as Pair<*, *>
            it.second is BarcodeHistoryViewHolder
        }
        2 -> {
            val it = param1 as Pair<*, *>
            it.second is AdViewHolder
        }
        // Ignores which property it receives and returns the same string every time.
        3 -> {
            param1 as u_2
            "wasIssueSelected"
        }
        // Cases 4 to 9 only check that the argument is a LifecycleOwner and return Unit. Case 11
        // does the same for ParamsBuilder.
        4 -> {
            param1 as I_2
            Unit
        }
        5 -> {
            param1 as I_2
            Unit
        }
        6 -> {
            param1 as I_2
            Unit
        }
        7 -> {
            param1 as I_2
            Unit
        }
        8 -> {
            param1 as I_2
            Unit
        }
        9 -> {
            param1 as I_2
            Unit
        }
        // This is the only case without a cast, and it answers whether the argument is null.
        10 -> param1 == null
        11 -> {
            param1 as ParamsBuilder
            Unit
        }
        // Cases 12 and 13 return the element only when it is a CoroutineDispatcher or an
        // ExecutorCoroutineDispatcher, respectively, and null otherwise.
        12 -> {
            val element = param1 as CoroutineContext.Element
            if(element is y_2) element else null
        }
        13 -> {
            val element = param1 as CoroutineContext.Element
            if(element is g0_2) element else null
        }
        14 -> {
            val string = param1 as String
            
                // When no encoded password is set, the check is skipped and Unit is returned.
                val expected = DebugSettings.encodedPassword ?: return Unit
                val key = DebugSettings.passwordKey
                // Turns the debug menu on when the text matches the XOR-encoded password
                if(string.length == expected.size && string.indices.all { (string[it].code.toByte() xor key[it]) == expected[it] }) {
                    DebugSettings.isDebugMenuEnabled = true
                }
            
            Unit
        }
        15 -> {
            // Shows (0) or hides (8) the item view of every registered DrawerDebugEntry. The
            // branch's result is the Unit from forEach.
            val b = param1 as Boolean
            DebugSettings.debugChangedListeners.filterIsInstance<DrawerDebugEntry>().forEach {
                it.item.visibility = if(b) 0 else 8
            }
        }
        16 -> {
            param1 as u_2
            "was_sub_canceled"
        }
        17 -> {
            param1 as u_2
            "BATCH_SCANNING_ENABLED_PREF"
        }
        18 -> {
            param1 as u_2
            "OPEN_LINKS_ENABLED_PREF"
        }
        19 -> {
            param1 as u_2
            "OPEN_LINKS_ASKED_PREF"
        }
        20 -> {
            param1 as u_2
            "THEME_STRING_PREF"
        }
        21 -> {
            param1 as u_2
            "SEARCH_ENGINE_PREF"
        }
        22 -> {
            param1 as u_2
            "GOOGLE_STORE_ENABLED"
        }
        23 -> {
            param1 as u_2
            "AMAZON_STORE_ENABLED"
        }
        24 -> {
            param1 as u_2
            "EBAY_STORE_ENABLED"
        }
        25 -> {
            param1 as u_2
            "WALMART_STORE_ENABLED"
        }
        26 -> {
            param1 as u_2
            "SELECTED_GOAL_PREF"
        }
        27 -> {
            param1 as u_2
            "QR_CODE_DESIGN_CUSTOM_LOGO_SURVEY"
        }
        28 -> {
            param1 as u_2
            "KEEP_SCREEN_ON_ENABLED_PREF"
        }
        else -> {
            // Case 29 and any number not listed above, negatives included, land here.
            param1 as u_2
            "VIBRATION_ENABLED_PREF"
        }
    }
}
