/*
 * Holds one quiz row's view, its adapter and its click callback, and creates the row's view
 * binding lazily on first access.
 */
package feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding

class QuizItemViewHolder(
    val adapter: QuizAdapter,
    val view: View,
    val clickListener: (Int, Boolean) -> Unit,
) : RecyclerView.ViewHolder(view) {
    /**
     * NONE skips locking, so the first read of binding has to happen on a single thread, as with
     * RecyclerView binding on the main thread.
     */
    val binding: ItemFeedbackQuizBinding by lazy(LazyThreadSafetyMode.NONE) { QuizItemBinder(this).invoke(this) }
}
