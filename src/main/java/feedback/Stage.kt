package feedback

import android.os.Parcelable

/**
 * Base class for stages in user feedback flow.
 */
sealed class Stage(stageTitleRes: Int) : Parcelable {
}
