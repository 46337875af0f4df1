/*
 * Process-wide singleton holding the startup state that initAll and its callers share: a logger,
 * queued initializer pairs, a deferred queue that initAll swaps out, registered namespace names
 * and pending errors. register appends to the initializer queue in call order. formatDuration
 * turns a millisecond count into a coarse bucket label for analytics.
 */
package app.startup

import java.util.HashSet
import java.util.LinkedList
import logging.LogLevel
import logging.LoggerFactory
import util.StringUtils

object ProviderRegistry
{
    val logger = LoggerFactory.create("ProviderRegistry", LogLevel.Info)

    val pendingErrors = ArrayList<Any?>()
    var initialized = false
    var pendingInitializers = LinkedList<Pair<ResultActionHandler, Boolean>>()
    var deferred = LinkedList<Any?>()
    // Backed by a set, so adding the same name twice keeps one copy.
    val namespaces = HashSet<String>()

    // Stores the flag as the pair's second value, the same pair shape that initAll takes.
    fun register(mainThread: Boolean, initializer: ResultActionHandler)
    {
        pendingInitializers.add(Pair(initializer, mainThread))
    }

    fun addNamespaces(vararg names: String)
    {
        names.forEach { namespaces.add(it) }
    }

    // Each lower bound is inclusive: 50 gives "50-100ms", 4999 gives "3-5s", and negative values
    // give "<50ms".
    fun formatDuration(millis: Long): String = when {
        millis < 50L -> "<50ms"
        millis < 100L -> "50-100ms"
        millis < 200L -> "100-200ms"
        millis < 350L -> "200-350ms"
        millis < 500L -> "350-500ms"
        millis < 750L -> "500-750ms"
        millis < 1500L -> "1-1.5s"
        millis < 2000L -> "1.5-2s"
        millis < 3000L -> "2-3s"
        millis < 5000L -> "3-5s"
        else -> ">5s"
    }

    fun drainErrors()
    {
        // Fails on the first pending entry
        for (err in pendingErrors) {
            StringUtils.assertNull(err)
            throw NullPointerException()
        }
    }
}
