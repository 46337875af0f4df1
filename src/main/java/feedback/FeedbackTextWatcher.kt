/*
 * Sends the whole feedback text after each change to the fragment's onMessageReadyListener; the
 * other two callbacks do nothing.
 */
package feedback

import android.text.Editable
import android.text.TextWatcher

internal class FeedbackTextWatcher(private val fragment: FeedbackFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = fragment.onMessageReadyListener(s.toString())
}
