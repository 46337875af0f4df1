package app.window2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.appopen.AppOpenShowTask
import diagnostics.Diagnostics
import startup.ActionTracker
import startup.StartupAction

/**
 * Activity lifecycle callbacks of the application. Built with a startup task, it runs the task at
 * the first draw of the first activity and then unregisters. Built with the app's version, it
 * leaves a line in the log for each activity that is created, tagged with that version, and tells
 * the app's action stream of each activity that resumes.
 */
class ActivityTracker private constructor(
    private val application: Application?,
    private val startupTask: AppOpenShowTask?,
    private val versionName: String?,
) : Application.ActivityLifecycleCallbacks {

    constructor(application: Application, startupTask: AppOpenShowTask) : this(application, startupTask, null)

    constructor(versionName: String?) : this(null, null, versionName)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (startupTask != null) {
            application?.unregisterActivityLifecycleCallbacks(this)
            val window = activity.window
            window.decorView.viewTreeObserver.addOnDrawListener(DrawOnceListener(startupTask, window))
        } else {
            Diagnostics.getInstance().errorReporter.logMessage("${activity.javaClass.simpleName} created (v$versionName)")
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (startupTask == null) {
            ActionTracker.emit(StartupAction.ActivityResumed(activity))
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
