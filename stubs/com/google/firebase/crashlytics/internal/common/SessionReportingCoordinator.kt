// Stand-in for Crashlytics' report coordinator (Firebase Crashlytics can't be had here): its member
// `b` counts a report whose sending task succeeded and answers whether it did.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task

class SessionReportingCoordinator {
    var sentReports = 0
        private set

    companion object {
        @JvmStatic
        fun b(coordinator: SessionReportingCoordinator, task: Task<*>): Boolean {
            if (task.isSuccessful) coordinator.sentReports++
            return task.isSuccessful
        }
    }
}
