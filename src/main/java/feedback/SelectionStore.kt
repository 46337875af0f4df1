/*
 * Exposes the issueWasSelected flag from FeedbackSettings as a preference-backed property, with
 * the delegate built once per SelectionStore instance when that instance is constructed.
 */
package feedback

import android.content.Context
import app.history.SelectorFunction
import app.main.BaseApplication
import app.preferences.PreferenceDelegates
import kotlin.properties.ReadWriteProperty

class SelectionStore : FeedbackSettings {
    // Backed by the app's default shared preferences file
    override var issueWasSelected: Boolean by run<ReadWriteProperty<Any?, Boolean>> {
        // The application instance is fetched during construction, not again on each read or write
        // of the flag.
        val context = BaseApplication.getInstance()
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        PreferenceDelegates.create(prefs, SelectorFunction(3))
    }
}
