/*
 * Wires listeners into fragments as they attach to a host activity, branching on kind. Kind 0
 * expects a FeedbackActivity host and gives each FeedbackFragment its click, stage-change and
 * message-ready handlers. Any other kind expects a ThemesActivity host and gives each
 * ThemePickerFragment a ThemeChangeCallback. Fragments of other types are left untouched.
 */
package feedback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.main.LocalizedActivity
import callbacks.ThemeChangeCallback
import app.themes.ThemePickerFragment
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity

class FragmentAttachListener(
    private val activity: LocalizedActivity,
    private val kind: Int,
) : FragmentOnAttachListener {

    override fun onAttachFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment
    ) {
        when (this.kind) {
            0 -> {
                if (fragment is FeedbackFragment) {
                    // The cast throws ClassCastException if kind 0 is used with a host that is not
                    // a FeedbackActivity.
                    fragment.onItemClickListener = (this.activity as FeedbackActivity).backHandler
                    fragment.onStageChangeListener = (this.activity as FeedbackActivity).onStoreClick
                    fragment.onMessageReadyListener = (this.activity as FeedbackActivity).onEmailClick
                }
            }

            else -> {
                if (fragment is ThemePickerFragment) {
                    fragment.settingsDelegate =
                        ThemeChangeCallback(this.activity as ThemesActivity)
                }
            }
        }
    }
}
