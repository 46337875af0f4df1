package O7

import android.content.Context
import androidx.core.content.ContextCompat
import com.zenrolio.foundation.android.userinteraction.themes.R
import s3.SeekableDrawable

/**
 * Kind 4: the check mark that a theme preview shows while selected, as a 300 ms animation that the
 * preview seeks; null when the drawable cannot be loaded.
 */
class ArrowDrawableProvider(private val context: Context, private val kind: Int) : () -> SeekableDrawable? {
    override fun invoke(): SeekableDrawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_check)?.let { SeekableDrawable(it, 300L) }
}
