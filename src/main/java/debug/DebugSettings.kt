package debug

import android.app.Activity
import diagnostics.Diagnostics

/**
 * What the debug menu offers: actions to run on the current activity and information items by
 * category. Debug features are on in debuggable builds.
 */
object DebugSettings {
    const val startupCategory = "Startup"

    /** Whether a toast tells the startup time in debug builds. */
    @JvmField
    var showStartupTime = true

    class Action(val title: String, val description: String, val run: (Activity) -> Unit)

    val actions = mutableListOf<Action>()
    val items = linkedMapOf<String, MutableList<String>>()

    @JvmStatic
    fun isDebug(): Boolean = Diagnostics.getInstance()?.isDebuggable() == true

    val isEnabled: Boolean
        get() = isDebug()

    fun addAction(title: String, description: String, action: (Activity) -> Unit) {
        actions.add(Action(title, description, action))
    }

    fun addEvent(msg: String, cat: String) = addItem(cat, msg)

    fun addItem(category: String, text: String) {
        items.getOrPut(category) { mutableListOf() }.add(text)
    }
}
