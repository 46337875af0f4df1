/*
 * Reacts to values emitted by the feedback flow. With kind 0, a Boolean switches the action button
 * between a send label with send-click handling (code 1) and another label whose click advances
 * the selection (code 2). Any other kind takes the typed text, stores it on the activity and
 * enables the button only for non-blank text.
 */
package feedback

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity

class FeedbackUiCallback(
    private val activity: FeedbackActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val kind = this.kind
        if (kind == 0) {
            val result = value as Boolean

            if (result) {
                this.activity.binding.actionButton.text =
                    this.activity.getString(2131886816)
                this.activity.binding.actionButton.setOnClickListener(
                    FeedbackClickHandler(
                        this.activity,
                        1
                    )
                )
                // Returning here keeps the false-case label and listener below from overwriting
                // these.
                return
            }

            this.activity.binding.actionButton.text =
                this.activity.getString(2131886423)
            this.activity.binding.actionButton.setOnClickListener(
                FeedbackClickHandler(
                    this.activity,
                    2
                )
            )
        } else {
            val message = value as String
            this.activity.selectedText = message
            // isBlank is true for whitespace-only text, so "  " disables the button just as ""
            // does.
            this.activity.binding.actionButton.isEnabled = !message.isBlank()
        }
    }
}
