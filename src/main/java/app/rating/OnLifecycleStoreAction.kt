/*
 * Lifecycle callback that ignores its LifecycleOwner argument and records how long the user was
 * away after the store was opened, tagged with the given rating.
 */
package app.rating

import androidx.lifecycle.LifecycleOwner
import app.util.ProcessInfo
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

class OnLifecycleStoreAction : Function1<LifecycleOwner, Unit> {
    private val screen: EmpowerRatingScreen
    private val rating: Int;

    constructor(screen: EmpowerRatingScreen, rating: Int) {
        this.screen = screen
        this.rating = rating
    }

    override fun invoke(p: LifecycleOwner) {
        // Make sure the shared instance exists before locking on it
        if (ProcessInfo.instance == null) {
            val result = ProcessInfo();
            android.os.Process.myUid()
            ProcessInfo.instance = result;
        }
        synchronized(ProcessInfo.instance as Any) {}
        val rating = this.rating
        // Stores the time elapsed since RATING_STORE_TIME_MARK, removes the mark, and logs a
        // return event carrying the rating.
        RatingStoreUtils.recordElapsedRatingTime(this.screen.ratingSettings, rating)
    }
}
