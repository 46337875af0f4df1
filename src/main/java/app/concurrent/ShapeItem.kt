package app.concurrent

/** A serial executor: after each task it starts the next one queued. */
interface ShapeItem {
    fun scheduleNext()
}
