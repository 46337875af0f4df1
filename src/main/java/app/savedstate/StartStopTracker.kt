package app.savedstate

/** Whether its lifecycle is between start and stop. */
class StartStopTracker {
    var started = false
}
