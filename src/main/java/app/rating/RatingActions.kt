package app.rating

/** The rating screen's actions on the app's action stream (startup.ActionTracker). */
object RatingActions {
    /** The user chose to rate the app and the screen closed. */
    data object StoreOpened
}
