/*
 * Abstract unit of work identified by its name, which toString returns, carrying a next-run time
 * and a queue.
 */
package app.taskqueue

abstract class NamedTask(val name: String, val isCriticalTask: Boolean = true) {
    var nextExecuteNanos: Long = -1
    var queue: ResultActionHandler? = null

    final override fun toString(): String {
        return this.name
    }

    abstract fun execute(): Long
}
