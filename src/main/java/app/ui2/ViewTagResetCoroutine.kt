package app.ui2

import android.view.View
import androidx.compose.runtime.RecomposeTask
import androidx.compose.runtime.Recomposer
import app.common.runInContext

/**
 * Runs the recomposer's task in its context; when that ends or fails, clears the view's
 * composition-context tag if it still refers to this recomposer.
 */
suspend fun resetViewTag(owner: Recomposer, view: View) {
    try {
        runInContext(owner.runContext, RecomposeTask(2, null))
    } finally {
        // Clears the tag only while it still points at this recomposer, so a newer one set on the
        // view keeps its tag.
        if (compositionContextOf(view) == owner) view.setTag(2131361893, null)
    }
}
