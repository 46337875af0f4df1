// Stand-in for Google's datatransport job service (its member `a`, the end of an upload job that
// the code names, is private in the library): `a` tells the system the job is finished.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

abstract class JobInfoSchedulerService : JobService() {
    companion object {
        @JvmStatic
        fun a(service: JobInfoSchedulerService, params: JobParameters) {
            service.jobFinished(params, false)
        }
    }
}
