/*
 * Produces the item view binding for a view holder. It binds the holder given at construction and
 * ignores the invoke argument, so both must be the same holder, as in QuizItemViewHolder.
 */
package feedback

import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding
import ui.viewbinding.ViewHolderViewBinder

class QuizItemBinder(
    private val holder: RecyclerView.ViewHolder,
) : (RecyclerView.ViewHolder) -> ItemFeedbackQuizBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemFeedbackQuizBinding {
        return ViewHolderViewBinder(ItemFeedbackQuizBinding::class.java).bind(this.holder)
    }
}
