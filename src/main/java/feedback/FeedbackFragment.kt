/*
 * Shows one step of the feedback flow, chosen by the Stage set through newInstance. A
 * QuestionStage lists answers in a RecyclerView through QuizAdapter. IntValueParcel and TitleStage
 * show a title, an optional message and a styled text box for the user's message. The host must
 * set all three listeners before the view is created: answer clicks and a restored selection go to
 * onItemClickListener, the stage kind goes to onStageChangeListener, and each text edit goes to
 * onMessageReadyListener through FeedbackTextWatcher. The selected answer index is kept across
 * recreation in the saved state bundle.
 */
package feedback

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.delegates.createViewLifecycleProperty
import app.extensions.argument
import app.extensions.doOnApplyWindowInsets
import app.font.Size
import app.item.ParcelableItem
import app.text.textOf
import app.typeface.createTypeface
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.FragmentFeedbackBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialSharedAxis

internal class FeedbackFragment : Fragment(R.layout.fragment_feedback) {

    /**
     * Binds to the fragment's existing view through requireView(), so it needs the view to be
     * created first.
     */
    val binding: FragmentFeedbackBinding by createViewLifecycleProperty { fragment: FeedbackFragment -> FragmentFeedbackBinding.bind(fragment.requireView()) }

    /**
     * Assigned only by newInstance.
     */
    private var stage by argument<Stage>()

    /**
     * Gets an answer value from questionTextItems and a flag; reading it before assignment throws,
     * like the other lateinit listeners.
     */
    lateinit var onItemClickListener: (Int, Boolean) -> Unit

    /**
     * Called with false for a question stage and true for a message-entry stage.
     */
    lateinit var onStageChangeListener: (Boolean) -> Unit

    lateinit var onMessageReadyListener: (String) -> Unit

    /**
     * Set only for a QuestionStage, and stays null on message stages.
     */
    private var adapter: QuizAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Horizontal shared-axis transitions, forward for enter and exit and backward for reenter
        // and return.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, /* forward= */ true).addTarget(R.id.root_container)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, /* forward= */ true).addTarget(R.id.root_container)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, /* forward= */ false).addTarget(R.id.root_container)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, /* forward= */ false).addTarget(R.id.root_container)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // -1 means nothing is selected, including when this stage has no adapter.
        outState.putInt(SELECTED_ISSUE, adapter?.selectedIndex ?: -1)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (val s = stage) {
            is QuestionStage -> {
                // Index saved by onSaveInstanceState, or -1 when there is no saved state.
                val selectedIssue = savedInstanceState?.getInt(SELECTED_ISSUE) ?: -1
                setTitle(s.stageTitleRes)
                binding.issues.overScrollMode = View.OVER_SCROLL_NEVER
                adapter = QuizAdapter(s.questionTextItems, onItemClickListener, selectedIssue)
                binding.issues.adapter = adapter
                binding.issues.layoutManager = LinearLayoutManager(context)
                binding.issues.visibility = View.VISIBLE
                binding.issues.itemAnimator = null
                onStageChangeListener(false)
                // Replays a restored selection to the host with false as the flag; for example,
                // saved index 2 sends questionTextItems[2].
                if (selectedIssue != -1) {
                    onItemClickListener(s.questionTextItems[selectedIssue], false)
                }
            }
            is IntValueParcel -> showStage(s.value, null)
            is TitleStage -> showStage(s.stageTitleRes, s.payload)
        }
    }

    /**
     * Builds a message-entry stage: hides the answer list, shows the payload text if there is one,
     * and styles the input box.
     */
    private fun showStage(stageTitleRes: Int, payload: ParcelableItem?) {
        setTitle(stageTitleRes)
        binding.divider?.isVisible = true
        // With a null payload the message view is hidden and its text set to null.
        binding.message.isVisible = payload != null
        binding.message.text = payload?.textOf(requireContext())
        MaterialShapeDrawable.createWithElevationOverlay(requireContext()).apply {
            // The corner radius is 8dp turned into pixels with the system display metrics; for
            // example, density 2 gives 16px.
            setCornerSize(AbsoluteCornerSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)))
            strokeWidth = resources.getDimension(R.dimen.stroke_stadard)
            strokeColor = checkNotNull(ContextCompat.getColorStateList(requireContext(), R.color.feedback_input_stroke))
            setFillColor(checkNotNull(ContextCompat.getColorStateList(requireContext(), R.color.feedback_message_background)))
        }.let {
            binding.userFeedback.background = it
        }
        binding.userFeedback.visibility = View.VISIBLE
        // Each edit sends the full current text to onMessageReadyListener.
        binding.userFeedback.addTextChangedListener(FeedbackTextWatcher(this))
        onStageChangeListener(true)
        binding.issues.isVisible = false
        // In landscape the root gets bottom padding equal to the system bars' bottom inset,
        // measured even while the bars are hidden.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.root.doOnApplyWindowInsets {
                insets, view ->
                view.updatePadding(bottom = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()).bottom)
            }
        }
    }

    private fun setTitle(@StringRes stringRes: Int) {
        binding.title.text = getString(stringRes)
        // Builds the title typeface from its current one at Size.Normal.
        binding.title.typeface = createTypeface(requireContext(), binding.title.typeface, Size.Normal)
    }

    companion object {
        private const val SELECTED_ISSUE = "selected_issue"

        /**
         * Stores the stage on the new fragment before it is handed to the caller.
         */
        fun newInstance(stage: Stage) = FeedbackFragment().also { it.stage = stage }
    }
}
