package debug

import android.app.Activity
import com.zenrolio.barcodeplus.ui.screen.settings.debug.DebugDialogPreferenceActivity

/**
 * The debug menu's state and its entries. The menu is locked until the right text is entered in
 * the drawer header's input dialog (see [customServerUrl]); listeners hear every change of the
 * lock.
 */
object DebugSettings {

    /** One row of the debug menu; [action] runs with the menu's activity when the row is tapped. */
    class Entry(val title: String, val description: String?, val action: (Activity) -> Unit)

    val debugChangedListeners = mutableListOf<(Boolean) -> Unit>()

    /** The rows of the debug menu, in order; the app adds its own with [addAction]. */
    val entries = mutableListOf(
        Entry("Debug dialogs", "Shows the app's dialogs on demand") { activity ->
            DebugDialogPreferenceActivity.Companion.start(activity)
        },
    )

    /**
     * The debug password, XOR-encoded with [passwordKey]. It is not part of the sources: the build
     * supplies it, and without one the menu stays locked.
     */
    var encodedPassword: ByteArray? = null
    var passwordKey: ByteArray = ByteArray(0)

    var isDebugMenuEnabled = false
        set(value) {
            field = value
            // A copy, so a listener may remove itself while being told.
            debugChangedListeners.toList().forEach { it(value) }
        }

    val isEnabled get() = isDebugMenuEnabled

    /**
     * The text entered in the drawer header's input dialog. Setting it turns the debug menu on
     * when the text matches the XOR-encoded password.
     */
    var customServerUrl: String = ""
        set(value) {
            field = value
            val expected = encodedPassword ?: return
            val key = passwordKey
            // The length check runs first, so expected is never indexed past its end.
            if (value.length == expected.size &&
                value.indices.all { (value[it].code.toByte().toInt() xor key[it].toInt()).toByte() == expected[it] }
            ) {
                isDebugMenuEnabled = true
            }
        }

    fun addAction(title: String, description: String? = null, action: (Activity) -> Unit) {
        entries.add(Entry(title, description, action))
    }
}
