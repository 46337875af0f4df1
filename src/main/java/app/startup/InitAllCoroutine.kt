/*
 * Runs startup initializers one at a time, each on its chosen dispatcher and capped at ten
 * seconds. It then reports the total elapsed time to analytics and the logger. Before that, on
 * Android P and later, it kills the app's other running processes. Afterwards it empties
 * ProviderRegistry.deferred and posts StartupRunnable with kind 1 to the UI thread to run the
 * completion task.
 */
package app.startup

import ads.BannerAdsActivity
import analytics.ErrorReporter
import analytics.EventParam
import analytics.EventSpec
import android.app.ActivityManager
import android.os.Build
import android.os.Process
import androidx.core.content.ContextCompat
import app.main.BaseApplication
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import task.StartupTask

suspend fun initAll(
    entries: List<Pair<ResultActionHandler, Boolean>>,
    errorReporter: ErrorReporter,
    activity: BannerAdsActivity,
    onComplete: StartupTask,
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Stop every other running process of this app
        runCatching {
            // Both non-null assertions can throw, and runCatching absorbs that and any kill
            // failure so initialization still goes ahead.
            val activityManager: ActivityManager = ContextCompat.getSystemService(BaseApplication.getInstance()!!, ActivityManager::class.java)!!
            activityManager.runningAppProcesses
                .map { it.pid }
                .filter { it != Process.myPid() }
                .onEach { Process.killProcess(it) }
        }
    }
    val startTime = System.currentTimeMillis()
    // Entries run in list order, and each one suspends until it finishes before the next starts.
    for (entry in entries) {
        // A true second value runs the initializer on Dispatchers.IO, and a false one runs it on
        // Dispatchers.Main.immediate.
        withContext(if (entry.second) Dispatchers.IO else Dispatchers.Main.immediate) {
            try {
                // Only a timeout is caught: it is logged to the reporter and the logger,
                // onCanceled is called, and the loop moves on. Any other exception ends initAll.
                withTimeout(10000L) {
                    entry.first.initialize(activity)
                }
            } catch (e: TimeoutCancellationException) {
                val ex = Exception("Timed out initializing ${entry.first::class.java.name}")
                errorReporter.logError(ex)
                ProviderRegistry.logger.info("Timed out initializing ${entry.first::class.java.name}")
                entry.first.onCanceled()
            }
        }
    }
    // Example: 620 ms of total work is logged with timeRange "500-750ms" and time 620.
    val elapsed = System.currentTimeMillis() - startTime
    errorReporter.logEvent(EventSpec("AdsInitialize",
        EventParam("timeRange", ProviderRegistry.formatDuration(elapsed)),
        EventParam("time", elapsed)
    ))
    ProviderRegistry.logger.info("Initialized providers in ${elapsed}ms")
    // The queue is replaced with a fresh list before the snapshot is walked, so anything added
    // meanwhile goes to the new list.
    ProviderRegistry.deferred.toList().also {
        ProviderRegistry.deferred = java.util.LinkedList()
    }.forEach {
        // Any queued entry fails the cast to its callback type
        it!!
        throw ClassCastException()
    }
    // Kind 1 makes StartupRunnable take its debug-toast branch before it runs onComplete.
    activity.runOnUiThread(StartupRunnable(onComplete, 1))
}
