package app.subscription.plans

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.userinteraction.subscription.R

/**
 * A plan button: a clickable card with the plan's name (R.id.title), its price ([titleView]), a
 * check mark shown while selected ([fillView]) and a background that marks the selection
 * ([subtitleView]). Subclasses inflate their layout and call [setUp] before the first [bind].
 */
abstract class AbstractPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract val titleView: TextView?
    abstract val fillView: View?
    abstract val subtitleView: View?

    private var nameView: TextView? = null

    /** The model last bound, or null before the first bind. */
    var model: PlanUiModel? = null
        private set

    protected fun setUp() {
        isClickable = true
        isFocusable = true
        nameView = findViewById(R.id.title)
        fillView?.isVisible = false
    }

    /** Shows the plan's name and its selection; the subclass shows the prices. */
    open fun bind(model: PlanUiModel) {
        this.model = model
        nameView?.text = model.title
        isSelected = model.selected
        fillView?.isVisible = model.selected
        subtitleView?.setBackgroundColor(if (model.selected) SELECTED_BACKGROUND else UNSELECTED_BACKGROUND)
    }

    private companion object {
        const val SELECTED_BACKGROUND = 0xFFE3F2FD.toInt()
        const val UNSELECTED_BACKGROUND = 0xFFF5F5F5.toInt()
    }
}
