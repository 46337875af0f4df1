package startup

import diagnostics.Diagnostics

/** The tasks that run once, in order and off the main thread, when the app starts. */
object AppStartupTasks {
    private val tasks = mutableListOf<suspend () -> Unit>()

    fun add(task: suspend () -> Unit) {
        synchronized(tasks) { tasks.add(task) }
    }

    /** A task that fails is reported, and the next one still runs. */
    suspend fun initialize() {
        for (task in synchronized(tasks) { tasks.toList() }) {
            runCatching { task() }.onFailure { Diagnostics.getInstance().errorReporter.logError("StartupTask", it) }
        }
    }
}
