// Stand-in for Crashlytics' worker (Firebase Crashlytics can't be had here): its member `a` runs the
// submitted work once the task before it is done.
package com.google.firebase.crashlytics.internal.concurrency

import com.google.android.gms.tasks.Task

object CrashlyticsWorker {
    @JvmStatic
    fun a(runnable: Runnable, previous: Task<*>): Any? {
        runnable.run()
        return null
    }
}
